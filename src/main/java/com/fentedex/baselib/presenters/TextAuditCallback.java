/*
 * Handles the reply of a text audit call on OkHttp's thread: it reads the body, parses it into a
 * WarnCheckEntity and tells the WarnDialogHelper through showWarning with a ResultCode, the
 * entity, the audited text and an illegal flag. Any outcome other than a parsed reply with code 1
 * and a result passes a null entity and illegal true. On code 1 the verdict is also kept in
 * TextAuditPresenter.hasIllegalWord.
 */
package com.fentedex.baselib.presenters;

import app.callback.WarnDialogHelper;
import com.fentedex.baselib.entities.WarnCheckEntity;
import com.fentedex.baselib.mgr.UserManage;
import app.init.AppInitializer;
import json.JsonParser;
import app.model.ResultCode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class TextAuditCallback implements Callback {
    public final WarnDialogHelper val$listener;
    public final String val$text;
    public final int val$type;

    /**
     * The argument order is content type, listener, text.
     */
    public TextAuditCallback(int i, WarnDialogHelper warnDialogHelper, String str) {
        this.val$listener = warnDialogHelper;
        this.val$text = str;
        this.val$type = i;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
        this.val$listener.showWarning(ResultCode.NetworkError.code, null, this.val$text, true);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        String string;
        try {
            string = body.string();
        } catch (IOException e) {
            // A body that cannot be read is reported like a failed call, with NetworkError rather
            // than Failure.
            onFailure(call, e);
            return;
        }
        JsonParser json = new JsonParser();
        try {
            WarnCheckEntity result = (WarnCheckEntity) json.fromJson(string, new TextAuditTypeToken().getType());
            boolean isIllegal;
            if (result == null) {
                this.val$listener.showWarning(ResultCode.Failure.code, null, this.val$text, true);
                return;
            } else if (result.code == 1) {
                WarnCheckEntity.ResultDTO resultBean = result.result;
                // Code 1 without a result is logged as a text_audit event before it is treated as
                // a failure.
                if (resultBean == null) {
                    UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "text_audit", "&msg=result_is_null");
                    this.val$listener.showWarning(ResultCode.Failure.code, null, this.val$text, true);
                    return;
                }
                // The reply does not carry the content type, so the type the caller asked for is
                // stamped on before the listener sees the entity.
                resultBean.contentType = this.val$type;
                // For example, isPass false gives isIllegal true and the warning is shown.
                isIllegal = !resultBean.isPass;
                TextAuditPresenter.hasIllegalWord = isIllegal;
                this.val$listener.showWarning(ResultCode.Success.code, result, this.val$text, isIllegal);
            } else {
                this.val$listener.showWarning(ResultCode.Failure.code, null, this.val$text, true);
            }
        } catch (Exception e) {
            // Parse errors and runtime errors in the listener both end up here as Failure.
            this.val$listener.showWarning(ResultCode.Failure.code, null, this.val$text, true);
            e.printStackTrace();
        }
        body.close();
    }
}
