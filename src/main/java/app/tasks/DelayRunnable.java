package app.tasks;

import android.app.Activity;

import com.fentedex.baselib.utils.CommonUtils;

import com.fentedex.baselib.net.DataService;

import app.init.AppInitializer;
import app.media.video.LoadingHolder;
import app.media.video.SaveVideoCallback;
import app.threading.ThreadRunner;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posted action chosen by a code, working on up to three objects.
 */
public final class DelayRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int code;

    public DelayRunnable(Object a, Object b, Object c, int code) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 1: {
                // ThreadRunner.runAsync, already on its own thread: POSTs the form body b to url a
                // and tells callback c the answer body, or the HTTP code and message on failure.
                ThreadRunner.ResultCallback callback = (ThreadRunner.ResultCallback) c;
                Request request = new Request.Builder().url((String) a)
                        .post(RequestBody.create((String) b, MediaType.parse("application/x-www-form-urlencoded")))
                        .build();
                try (Response response = DataService.getOkHttpClient().newCall(request).execute()) {
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        callback.onRequestOk(body);
                    } else {
                        callback.onRequestError(response.code(), response.message());
                    }
                } catch (Exception e) {
                    callback.onRequestError(-1, e.getMessage());
                }
                break;
            }
            case 2:
                // Checks the conversion of entity c again (loading widget a, task group b).
                new app.ui.misc.ExchangeRunnable(c, a, b, 0).run();
                break;
            case 4: {
                // The video is already in the download folder (b/c): it is copied to the album; the
                // callback hides the loading of holder a and tells the outcome.
                Activity activity = AppInitializer.getCurrentActivity();
                CommonUtils.saveVideoToGallery(activity, b + "/" + c, new SaveVideoCallback((LoadingHolder) a, activity));
                break;
            }
            case 3: {
                // QuateTorPicStyleSelectWidget: the drawing-style list arrived (c the body) while
                // no style was stored; the first style of the answer becomes the stored default.
                com.fentedex.yijianchengpian.widgets.QuateTorPicStyleSelectWidget.QueryCallback callback =
                        (com.fentedex.yijianchengpian.widgets.QuateTorPicStyleSelectWidget.QueryCallback) a;
                ((com.fentedex.baselib.base.BaseBindActivity) b).hideLoading();
                try {
                    com.fentedex.baselib.entities.VideoStyleEntity entity = new com.google.gson.Gson()
                            .fromJson((String) c, com.fentedex.baselib.entities.VideoStyleEntity.class);
                    if (entity != null && entity.getCode() != null && entity.getCode() == 1
                            && entity.getResult() != null && !entity.getResult().isEmpty()) {
                        com.fentedex.baselib.entities.VideoStyleEnum style = entity.getResult().get(0);
                        com.fentedex.baselib.mgr.UserManage.setPictureOldModel(style);
                        callback.widget.styleTextView.setText(callback.widget.context.getString(
                                com.fentedex.yijianchengpian.R.string.yjcp_picture_style_desc, style.videoStyleStr));
                    } else {
                        com.fentedex.baselib.mgr.UserManage.reportRequestErrorDetail("query_video_style_v2", (String) c, "&code=0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    com.fentedex.baselib.mgr.UserManage.reportRequestErrorDetail("query_video_style_v2", (String) c, "&code=0");
                }
                break;
            }
            default:
                break;
        }
    }
}
