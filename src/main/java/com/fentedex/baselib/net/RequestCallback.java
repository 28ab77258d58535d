package com.fentedex.baselib.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * okhttp callback that hands the reply body to onSuccess as a string, and a failed call or an
 * unsuccessful reply to onFailed with its message. Both run on okhttp's thread.
 */
public abstract class RequestCallback implements Callback {

    public abstract void onFailed(String message);

    public abstract void onSuccess(String result);

    @Override
    public void onFailure(Call call, IOException e) {
        onFailed(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            if (body != null) {
                body.close();
            }
            onFailed(response.message());
            return;
        }
        try {
            onSuccess(body.string());
        } catch (IOException e) {
            onFailed(e.getMessage());
        }
    }
}
