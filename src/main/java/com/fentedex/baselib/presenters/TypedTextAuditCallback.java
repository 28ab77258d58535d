/*
 * Same audit reply handling as TextAuditCallback, for the typed path: the outcome goes to
 * WarnDialogHelper.reportEvent as (entity JSON or null, text, illegal, ResultCode). Failures
 * report a null JSON and illegal true. A passed check stamps the requested content type onto the
 * result, stores the verdict in TextAuditPresenter.hasIllegalWord and sends the entity serialized
 * back to JSON.
 */
package com.fentedex.baselib.presenters;

import androidx.lifecycle.AppLogger;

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

public final class TypedTextAuditCallback implements Callback {
    public final WarnDialogHelper val$listener;
    public final String val$text;
    public final int val$type;

    public TypedTextAuditCallback(int i, WarnDialogHelper warnDialogHelper, String str) {
        this.val$listener = warnDialogHelper;
        this.val$text = str;
        this.val$type = i;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // A failed call reports NetworkError, while every failure inside onResponse reports
        // Failure.
        val$listener.reportEvent(null, val$text, true, ResultCode.NetworkError.code);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        JsonParser json;
        try {
            ResponseBody body = response.body();
            // If the body cannot be read, the catch below reports it as Failure, not NetworkError.
            String responseData = body.string();
            AppLogger.logDebug("wdc result=" + responseData);

            json = new JsonParser();

            WarnCheckEntity result = (WarnCheckEntity) json.fromJson(responseData, new TypedTextAuditTypeToken().getType());

            if (result == null) {
                val$listener.reportEvent(null, val$text, true, ResultCode.Failure.code);
                return;
            } else if (result.code == 1) {
                if (result.result == null) {
                    // This path logs a long_text_audit event rather than text_audit.
                    UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "long_text_audit", "&msg=result_is_null");
                    val$listener.reportEvent(null, val$text, true, ResultCode.Failure.code);
                    return;
                }
                result.result.contentType = val$type;
                boolean illegal = !result.result.isPass;
                TextAuditPresenter.hasIllegalWord = illegal;
                // The entity is serialized after contentType is set, so the JSON the listener
                // receives includes the caller's type.
                String resultJson = json.toJson(result);
                val$listener.reportEvent(resultJson, val$text, illegal, ResultCode.Success.code);
            } else {
                val$listener.reportEvent(null, val$text, true, ResultCode.Failure.code);
            }
            body.close();
        } catch (Exception e) {
            val$listener.reportEvent(null, val$text, true, ResultCode.Failure.code);
            e.printStackTrace();
        }
    }
}
