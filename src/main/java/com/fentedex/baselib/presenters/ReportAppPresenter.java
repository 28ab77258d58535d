/*
 * Sends the given app list to ApiConstant.REPORT_APP as a JSON string in a form post. The reply is
 * left to a ReportAppCallback that receives this presenter.
 */
package com.fentedex.baselib.presenters;

import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.PrefsHelper;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

/** Reports the list of installed launcher apps once; ReportAppCallback stores is_report_app. */
public class ReportAppPresenter {
    public PrefsHelper prefs;

    /**
     * Any list Gson can serialize is accepted. The call is enqueued, so this returns before the
     * server answers.
     */
    public void reportApp(List<?> apps) {
        FormBody body = new FormBody.Builder()
                .add("appCode", "yjcp")
                .add("appList", new Gson().toJson(apps))
                .build();
        Request request = new Request.Builder().url(ApiConstant.REPORT_APP).post(body).build();
        DataService.getOkHttpClient().newCall(request).enqueue(new ReportAppCallback(this));
    }
}
