/*
 * Turns the reply of a video submission into one onSubmitVideoResult call on the presenter's
 * exchangeView, made on OkHttp's callback thread. The body is read once and parsed with org.json,
 * and workSn and link are taken from its result object.
 */
package com.fentedex.baselib.presenters;

import app.model.ResultCode;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callback of the submitvideodraw upload: the reply {code,msg,result:{workSn,link}} goes to
 * onSubmitVideoResult; a failed call gives the NetworkError code and its message.
 */
public final class SubmitVideoCallback implements Callback {
    public final ExchangeVideoPresenter presenter;
    public final String videoPath;

    public SubmitVideoCallback(ExchangeVideoPresenter presenter, String videoPath) {
        this.presenter = presenter;
        this.videoPath = videoPath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        presenter.exchangeView.onSubmitVideoResult(ResultCode.NetworkError.code, null, e.getMessage(), e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String json;
        try {
            json = response.body().string();
        } catch (IOException e) {
            // A body that cannot be read is handled as a network failure.
            onFailure(call, e);
            return;
        }
        try {
            JSONObject reply = new JSONObject(json);
            JSONObject result = reply.optJSONObject("result");
            // A missing result object gives null for both workSn and link, while code and msg
            // still pass through.
            String workSn = result == null ? null : result.optString("workSn");
            String link = result == null ? null : result.optString("link");
            presenter.exchangeView.onSubmitVideoResult(reply.optInt("code", 0), workSn, link, reply.optString("msg"));
        } catch (Exception e) {
            // A body that is not valid JSON reports code 0, with the exception message in both the
            // link and the message slots.
            presenter.exchangeView.onSubmitVideoResult(0, null, e.getMessage(), e.getMessage());
        }
    }
}
