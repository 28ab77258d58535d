/*
 * Holds three untyped values and, when run, treats them according to kind as an extract-person
 * HTTP reply for a select widget, a failed style query, or a video cover to load. For kind 0, the
 * form's second value is the style key that ties together the request, the widget's in-flight map
 * and its per-style cache. Only a reply whose key still matches the widget's current videoStyle
 * changes what is shown. Callers must pass objects of the types that the chosen branch casts to,
 * otherwise run throws ClassCastException.
 */
package app.quatetor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.entities.ExtractPersonEntity;
import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonSelectWidget;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonSelectWidget.ExtractCallback;
import com.fentedex.yijianchengpian.widgets.QuateTorPicStyleSelectWidget.QueryCallback;

import app.imgvideo.ui.HistoryAdapter;
import json.JsonParser;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Response;

/**
 * Runnable whose work depends on kind: 0 handles a person-extract response, 1 handles a failed
 * style query, and any other value calls ImageLoadUtils.I with a HistoryAdapter's context.
 */
public final class DeferredUiTask implements Runnable {

    public final int kind;
    /**
     * For kind 0 these three must be ExtractCallback, FormBody and Response; for kind 1 they must
     * be QueryCallback, BaseBindActivity and IOException; for any other kind they must be
     * HistoryAdapter, ImageView and String.
     */
    public final Object target;
    public final Object arg;
    public final Object extra;

    public DeferredUiTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
        this.extra = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ExtractCallback extractCallback = (ExtractCallback) this.target;
                FormBody formBody = (FormBody) this.arg;
                Response response = (Response) this.extra;
                // The in-flight flag for this style is set to false before the body is read, so it
                // is already cleared even when reading throws.
                extractCallback.widget.requestingMap.put(formBody.value(1), false);
                try {
                    ((RelativeLayout) extractCallback.widget.binding.imageView10).setVisibility(View.GONE);
                    // Reading the body can throw IOException, and the catch below then applies the
                    // same fallback as an empty reply.
                    String body = response.body().string();
                    ExtractPersonEntity extractPersonEntity = new JsonParser().parse(ExtractPersonEntity.class, body);
                    // Success needs code 1, a non-null result and a non-empty people list, and
                    // only a successful reply is stored in entityCache.
                    if (extractPersonEntity.getCode().intValue() == 1 && extractPersonEntity.getResult() != null && extractPersonEntity.getResult().getPeopleList() != null && extractPersonEntity.getResult().getPeopleList().size() != 0) {
                        List<ExtractPersonEntity.ResultBean.PeopleListBean> peopleList = extractPersonEntity.getResult().getPeopleList();
                        extractCallback.widget.entityCache.put(formBody.value(1), extractPersonEntity);
                        // A reply for a style the user has since left is cached but does not touch
                        // the list; for example, a reply keyed "A" that arrives while videoStyle
                        // is "B" only fills the cache.
                        if (formBody.value(1).equals(extractCallback.widget.videoStyle)) {
                            extractCallback.widget.extractPersonEntity = extractPersonEntity;
                            QuateTorPersonSelectWidget quateTorPersonSelectWidget = extractCallback.widget;
                            quateTorPersonSelectWidget.adapter.replaceItems(peopleList);
                        }
                    } else if (formBody.value(1).equals(extractCallback.widget.videoStyle)) {
                        ((RelativeLayout) extractCallback.widget.binding.centerInput).setVisibility(View.VISIBLE);
                        // For the current style, a failed or empty reply shows centerInput and
                        // clears the held entity, so stale people are not kept.
                        extractCallback.widget.extractPersonEntity = null;
                    }
                    return;
                } catch (IOException e) {
                    if (formBody.value(1).equals(extractCallback.widget.videoStyle)) {
                        ((RelativeLayout) extractCallback.widget.binding.centerInput).setVisibility(View.VISIBLE);
                        extractCallback.widget.extractPersonEntity = null;
                    }
                    e.printStackTrace();
                    return;
                }
            case 1:
                QueryCallback queryCallback = (QueryCallback) this.target;
                BaseBindActivity baseBindActivity = (BaseBindActivity) this.arg;
                IOException ioException = (IOException) this.extra;
                // The loading indicator is hidden first, before the error is logged and reported.
                baseBindActivity.hideLoading();
                AppLogger.logDebug("dev  query_video_style error = " + ioException);
                UserManage.reportRequestError("query_video_style_v2", ioException.getMessage());
                // A default style is stored and its name written into styleTextView only when no
                // style is saved yet; an existing saved style is kept and the label is left
                // unchanged.
                if (UserManage.getPictureOldModel() == null) {
                    VideoStyleEnum pictureOldModel = new VideoStyleEnum(1, "https://aires.studio.example/quatetor/style/erciyuan.jpeg", "动漫通用", 2, 1);
                    UserManage.setPictureOldModel(pictureOldModel);
                    queryCallback.widget.styleTextView.setText(queryCallback.widget.context.getString(R.string.yjcp_picture_style_desc, pictureOldModel.videoStyleStr));
                    return;
                }
                return;
            default:
                HistoryAdapter historyAdapter = (HistoryAdapter) this.target;
                // Loads the cover named by the string in extra into the given ImageView, using the
                // adapter's context.
                ImageLoadUtils.loadVideoCover(historyAdapter.context, (ImageView) this.arg, (String) this.extra);
                return;
        }
    }
}
