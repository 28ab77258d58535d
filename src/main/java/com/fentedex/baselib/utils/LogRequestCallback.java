/*
 * Implements the ThreadRunner result callback for fire-and-forget reports: an error's code and
 * message, or a success's body, go to the app log and nowhere else.
 */
package com.fentedex.baselib.utils;

import androidx.lifecycle.AppLogger;

import app.threading.ThreadRunner;

/** Logs the answer of a fire-and-forget report. */
public class LogRequestCallback implements ThreadRunner.ResultCallback {
    @Override
    public void onRequestError(int code, String msg) {
        AppLogger.logError("report error code=" + code + " msg=" + msg);
    }

    @Override
    public void onRequestOk(String body) {
        AppLogger.logDebug("report result " + body);
    }
}
