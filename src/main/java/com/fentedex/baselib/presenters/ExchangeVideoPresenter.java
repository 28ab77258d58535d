package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.ExVideoEntity;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Video exchange (转绘): the exchange task queries; the other calls go through subscribe with the
 * callbacks of this package. Results reach exchangeView on OkHttp's thread.
 */
public class ExchangeVideoPresenter extends BasePresenter {
    public final Contact.ExchangeVideoDataView exchangeView;
    public final Contact.ExchangeVideoDataView dataView;

    public ExchangeVideoPresenter(Contact.ExchangeVideoDataView view) {
        super(view);
        this.exchangeView = view;
        this.dataView = view;
    }

    /**
     * POST getvideodraw for the task; the reply goes to onQueryExchangeResult (code 0 and no entity
     * on failure). Returns the client so the caller can cancel the call.
     */
    public OkHttpClient queryExchange(String taskId) {
        OkHttpClient client = DataService.getOkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("appCode", "yjcp")
                .add("param", RequestParamsUtil.getParam())
                .add("taskId", taskId).build();
        Request request = new Request.Builder().post(body).url("https://api.example" + ApiConstant.QUERY_VIDEO_DRAW).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                exchangeView.onQueryExchangeResult(0, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    HttpResult<ExVideoEntity> result = new Gson().fromJson(json, new TypeToken<HttpResult<ExVideoEntity>>() {
                    }.getType());
                    exchangeView.onQueryExchangeResult(result.code, result.result, result.msg);
                } catch (Exception e) {
                    exchangeView.onQueryExchangeResult(0, null, e.getMessage());
                }
            }
        });
        return client;
    }

    public OkHttpClient queryExchangeTask(String taskId) {
        return queryExchange(taskId);
    }
}
