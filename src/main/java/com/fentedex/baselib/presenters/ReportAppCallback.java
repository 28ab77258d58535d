/*
 * OkHttp callback for the app report request owned by ReportAppPresenter. Failures are only
 * logged, while a response is logged and marks the report as done in preferences.
 */
package com.fentedex.baselib.presenters;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.utils.PrefsHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @ClassName ReportAppCallback
 */
public final class ReportAppCallback implements Callback {
    public final ReportAppPresenter presenter;

    public ReportAppCallback(ReportAppPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppLogger.logInfo("devmeng report app 请求失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String json = response.body().string();
        AppLogger.logDebug("devmeng report app 请求成功 json -> " + json);
        PrefsHelper prefs = presenter.prefs;
        // The is_report_app flag is set on every response that reaches here, whatever its HTTP
        // status or body.
        PrefsHelper.getPrefs().edit().putBoolean("is_report_app", true).apply();
    }
}
