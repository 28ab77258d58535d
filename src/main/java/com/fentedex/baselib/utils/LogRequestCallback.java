package com.fentedex.baselib.utils;

import androidx.lifecycle.f0_2;

import app.threading.ThreadRunner;

/** Logs the answer of a fire-and-forget report. */
public class LogRequestCallback implements ThreadRunner.ResultCallback {
    @Override
    public void onRequestError(int code, String msg) {
        f0_2.A("report error code=" + code + " msg=" + msg);
    }

    @Override
    public void onRequestOk(String body) {
        f0_2.r("report result " + body);
    }
}
