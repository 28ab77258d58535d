package com.fentedex.baselib.utils;

import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;

import org.json.JSONObject;

import java.io.IOException;

import app.callback.UploadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * Uploads a picture of a content report to object storage: temporary storage credentials are
 * fetched first, then MediaTaskRunnable (task type 0) puts the file and tells the listener.
 */
public final class BgmPlayer {

    public static void a(String path, UploadListener listener) {
        FormBody body = new FormBody.Builder()
                .add("acsparam", RequestParamsUtil.getAcsParam())
                .build();
        DataService.postEnqueue(body, ApiConstant.BASE_URL + ApiConstant.GET_TOS_STS, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string()).getJSONObject("result");
                    String ak = result.getString("accessKeyId");
                    String sk = result.getString("secretAccessKey");
                    String token = result.getString("sessionToken");
                    // Already off the main thread (OkHttp callback), so the upload runs here.
                    new MediaTaskRunnable(path, "report/", ak, sk, token, listener).run();
                } catch (Exception e) {
                    listener.onFailure();
                }
            }
        });
    }
}
