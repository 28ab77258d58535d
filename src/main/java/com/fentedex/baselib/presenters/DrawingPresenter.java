/*
 * Runs text-to-image drawing tasks for one view. sendDrawTask starts a task and returns it
 * carrying the request's prompts, size and style. The caller passes it to addTask, which tracks it
 * in tasks and polls it every three seconds on the main-thread handler. pollDrawTask ends a task
 * in one of two ways: a picture URL leads downloadPicture to write the image through
 * PicDownloadCallback, and a failure goes to picBornView. loadExamples and recordPictureType are
 * separate lookups whose replies go straight to productionView.
 */
package com.fentedex.baselib.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiDrawTaskBean;
import com.fentedex.baselib.entities.AiDrawTaskQueryBean;
import com.fentedex.baselib.entities.FileDownParam;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.RequestParamsUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseViewObserver;
import app.init.AppInitializer;
import app.model.ResultCode;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Text-to-image tasks: starts a drawing task, polls it until the picture is ready, then downloads
 * the picture (PicDownloadCallback stores it). Also loads the example prompts.
 */
public class DrawingPresenter extends BasePresenter {
    /** Poll interval of a running task. */
    private static final long POLL_DELAY_MS = 3000L;

    public final Contact.DrawingProductionView productionView;
    public final Contact.PicBornSinglePicCallBack picBornView;
    /**
     * Bound to the main looper, so each delayed poll starts on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Tasks still being polled. */
    public final List<AiDrawTaskBean> tasks = new ArrayList<>();

    public DrawingPresenter(Contact.DrawingProductionView view) {
        super(view);
        this.productionView = view;
        // The same view is cast to PicBornSinglePicCallBack, so it must implement both interfaces
        // or construction throws ClassCastException.
        this.picBornView = (Contact.PicBornSinglePicCallBack) view;
    }

    /**
     * POST /papp/ai_img/start_draw. The reply's task carries the local row id and the request's
     * prompts, size and style, so the caller can store and poll it.
     */
    public void sendDrawTask(Context context, Long promptId, String prompts, int collectionId, String description,
                             String imgSize, String imgStyle, int type, int imgType, String lastPrompts) {
        subscribe(DataService.Companion.getInstance().getStartDrawTask(RequestParamsUtil.getToken(), "yjcp",
                String.valueOf(collectionId), description, imgSize, imgStyle, lastPrompts, prompts, String.valueOf(type)),
                new BaseViewObserver<Object>(productionView) {
                    @Override
                    public void onSuccess(Object o) {
                        HttpResult result = (HttpResult) o;
                        AiDrawTaskBean bean = (AiDrawTaskBean) result.result;
                        // Only code 1 with a task body counts as accepted. Any other code, or a
                        // missing task, is reported as NetworkError with the server's message and
                        // no bean.
                        if (result.code != 1 || bean == null) {
                            productionView.onSendDrawTaskResult(ResultCode.NetworkError.code, result.msg, null);
                            return;
                        }
                        bean.setPromptId(promptId);
                        bean.setCnPrompts(description);
                        // The server's prompts are kept when present; the request's prompts fill
                        // in only when the reply left them empty.
                        if (TextUtils.isEmpty(bean.getPrompts())) {
                            bean.setPrompts(prompts);
                        }
                        bean.setImgSize(imgSize);
                        bean.setImgStyle(imgStyle);
                        bean.setImgType(imgType);
                        productionView.onSendDrawTaskResult(ResultCode.Success.code, result.msg, bean);
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        // A failed call, as distinct from a server refusal, is reported with the
                        // Failure code.
                        productionView.onSendDrawTaskResult(ResultCode.Failure.code, msg, null);
                    }
                });
    }

    /** Starts polling a task that the server accepted. */
    public void addTask(AiDrawTaskBean bean) {
        // A bean already tracked is not listed twice, but the poll below is still posted on every
        // call.
        if (!tasks.contains(bean)) {
            tasks.add(bean);
        }
        // The first query waits POLL_DELAY_MS, so a task is first asked about 3000 ms after it is
        // added.
        handler.postDelayed(() -> pollDrawTask(bean), POLL_DELAY_MS);
    }

    /**
     * POST /papp/ai_img/query_schedule. A picture URL ends polling and starts the download; a
     * failed status reports the error; otherwise the task is asked again later.
     */
    public void pollDrawTask(AiDrawTaskBean bean) {
        // A task polled directly, without addTask, is still tracked until it ends.
        if (!tasks.contains(bean)) {
            tasks.add(bean);
        }
        subscribe(DataService.Companion.getInstance().getQueryPictureState(bean.getTaskId()),
                new BaseViewObserver<Object>(productionView) {
                    @Override
                    public void onSuccess(Object o) {
                        HttpResult result = (HttpResult) o;
                        AiDrawTaskQueryBean query = (AiDrawTaskQueryBean) result.result;
                        // The URL check comes first, so a reply with code 1 and a non-empty
                        // picture URL is downloaded whatever its status holds.
                        if (result.code == 1 && query != null && !TextUtils.isEmpty(query.getImgUrl())) {
                            tasks.remove(bean);
                            downloadPicture(bean, query.getImgUrl());
                        } else if (result.code != 1 || (query != null && query.getStatus() < 0)) {
                            tasks.remove(bean);
                            picBornView.picBornError(bean.getPromptId(), result.msg);
                        } else {
                            // The task is still running, so it stays in tasks and is queried again
                            // 3000 ms later.
                            handler.postDelayed(() -> pollDrawTask(bean), POLL_DELAY_MS);
                        }
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        // A network hiccup does not end the task: ask again later.
                        handler.postDelayed(() -> pollDrawTask(bean), POLL_DELAY_MS);
                    }
                });
    }

    /** GET /papp/ai_img/query_pre_words: the example prompts of a collection type. */
    public void loadExamples(int collectionType, String type) {
        subscribe(DataService.Companion.getInstance().getPictureExampleWordsResult(RequestParamsUtil.getToken(), "yjcp",
                String.valueOf(collectionType), type),
                new BaseViewObserver<Object>(productionView) {
                    @Override
                    public void onSuccess(Object o) {
                        HttpResult result = (HttpResult) o;
                        // Server code 1 maps to Success and any other code to NetworkError; the
                        // raw server code is passed on beside it.
                        int code = result.code == 1 ? ResultCode.Success.code : ResultCode.NetworkError.code;
                        productionView.onPreWordsResult(code, result.code, result.msg, (List) result.result);
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        productionView.onPreWordsResult(ResultCode.Failure.code, 0, msg, null);
                    }
                });
    }

    /** GET /papp/ai_img/portfolio: the sample pictures of a type, reported as production result. */
    public void recordPictureType(int collectionType, String type) {
        // Only type goes into the request; collectionType is handed back to the view so it can
        // tell which collection the reply belongs to.
        subscribe(DataService.Companion.getInstance().getPictureResult(type),
                new BaseViewObserver<Object>(productionView) {
                    @Override
                    public void onSuccess(Object o) {
                        HttpResult result = (HttpResult) o;
                        int code = result.code == 1 ? ResultCode.Success.code : ResultCode.NetworkError.code;
                        productionView.onProductionResult(code, collectionType, result.msg, (List) result.result);
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        productionView.onProductionResult(ResultCode.Failure.code, collectionType, msg, null);
                    }
                });
    }

    /** Downloads the picture into the app's picture folder; PicDownloadCallback stores it. */
    private void downloadPicture(AiDrawTaskBean bean, String url) {
        // The folder is resolved against the current activity, and the file is named after the
        // task id; for example, task abc is written as abc.jpg inside ai_picture.
        Activity activity = AppInitializer.getCurrentActivity();
        String dir = FileUtils.getExternalQuatetorDir(activity, "ai_picture");
        FileDownParam param = new FileDownParam();
        param.setUrl(url);
        param.setOutPath(new File(dir, bean.getTaskId() + ".jpg").getAbsolutePath());
        param.setOnFileWriteCallback(new PicDownloadCallback(this, bean));
        // The request runs on OkHttp's thread. Both failure paths and the file write go through
        // the PicDownloadCallback stored in param.
        DataService.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                param.getOnFileWriteCallback().onFailure(e.toString(), param);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx reply is closed before reporting, which releases its connection. It is
                // reported as "HTTP " plus the status, for example "HTTP 404".
                if (!response.isSuccessful()) {
                    response.close();
                    param.getOnFileWriteCallback().onFailure("HTTP " + response.code(), param);
                    return;
                }
                FileUtils.downloadToPath(activity, param, response.body().byteStream(), param.getOnFileWriteCallback());
            }
        });
    }
}
