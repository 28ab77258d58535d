/*
 * OkHttp callback that moves both outcomes onto popup.mainHandler: a failure posts a case-13
 * runnable, and a response posts a case-8 UiTask that carries the response.
 */
package com.fentedex.yijianchengpian.pop;

import androidx.activity.MainThreadCaseRunnable;

import app.event.UiTask;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SelectPersonCallback implements Callback {
    public final PopSelectPerson popup;

    public SelectPersonCallback(PopSelectPerson person) {
        this.popup = person;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        popup.mainHandler.post(new MainThreadCaseRunnable(13, this));
    }

    @Override
    public void onResponse(Call call, Response response) {
        popup.mainHandler.post(new UiTask(this, 8, response));
    }

}
