/*
 * Sends text to the backend text audit endpoint with OkHttp and hands the outcome to a
 * WarnDialogHelper through the audit callbacks. Both static methods reset hasIllegalWord, post a
 * form with the text and a type, and enqueue the call asynchronously on the shared client.
 * Instances only hold a view, so one can serve as a presenter for subscriptions, as
 * PicDownloadCallback does through ViewFinder.
 */
package com.fentedex.baselib.presenters;

import app.adapter.BaseView;
import app.callback.WarnDialogHelper;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.pop.PopIllegalWordReminder;
import com.fentedex.baselib.utils.CommonUtils;
import app.model.CreationType;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 敏感文本验证、请求
 */
public final class TextAuditPresenter extends BasePresenter {

    /**
     * Reset to false at the start of every check; because it is static, overlapping checks share
     * one flag.
     */
    public static boolean hasIllegalWord = false;

    public static PopIllegalWordReminder reminder;

    public final BaseView view5;

    static {
        new HashMap<>();
    }

    public TextAuditPresenter(BaseView view) {
        super(view);
        this.view5 = view;
    }

    /**
     * Always uses the Inspiration creation type, sends the text unencoded, and reports through
     * TextAuditCallback.
     */
    public static void checkText(String text, WarnDialogHelper listener) {
        int type = CreationType.Inspiration.id;
        TextAuditPresenter.hasIllegalWord = false;

        FormBody requestBody = new FormBody.Builder()
                .add("text", text)
                .add("type", String.valueOf(type))
                .build();
        Request request = new Request.Builder().post(requestBody).url("https://app.backend.example" + "/papp/ali/text_audit_v2").build();
        OkHttpClient client = DataService.getOkHttpClient();
        client.newCall(request).enqueue(new TextAuditCallback(type, listener, text));
    }

    /**
     * URL-encodes the text with CommonUtils before adding it to the form, and reports through
     * TypedTextAuditCallback with the caller's type.
     */
    public static void checkTextWithType(int type, WarnDialogHelper listener, String text) {
        TextAuditPresenter.hasIllegalWord = false;

        FormBody requestBody = new FormBody.Builder()
                .add("text", CommonUtils.urlEncode(text))
                .add("type", String.valueOf(type))
                .build();
        Request request = new Request.Builder().post(requestBody).url("https://app.backend.example" + "/papp/ali/text_audit_v2").build();
        OkHttpClient client = DataService.getOkHttpClient();
        client.newCall(request).enqueue(new TypedTextAuditCallback(type, listener, text));
    }
}
