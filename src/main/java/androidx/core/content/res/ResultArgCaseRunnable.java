package androidx.core.content.res;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentedex.baselib.utils.CommonUtils;

import app.media.video.ActivityToastCallback;
import app.media.video.SaveVideoCallback;

/**
 * Runs one of several posted actions: {@code code} selects the action, {@code target} is the object it
 * works on and {@code arg} its argument.
 */
public final class ResultArgCaseRunnable implements Runnable {
    public final Object target;
    public final int code;
    public final Object arg;

    public ResultArgCaseRunnable(Object a, int b, Object c) {
        this.target = a;
        this.code = b;
        this.arg = c;
    }

    @Override
    public final void run() {
        switch (code) {
            case 9: {
                // ExchangeVideoFragment, on a worker thread: the picked video is uploaded for
                // conversion.
                com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment fragment = (com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment) this.target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) this.arg;
                String videoPath = com.fentedex.baselib.utils.FileUtils.getPathFromUri(fragment.fragmentActivity, result.getData().getData());
                if (videoPath != null) {
                    com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment.uploadVideo(fragment, videoPath);
                }
                break;
            }
            case 8: {
                // Storyboard editor: the selected frame is a finished moving picture; it plays.
                com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2 editor = (com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2) target;
                com.fentedex.baselib.entities.AiStoryBoardEntity entity = (com.fentedex.baselib.entities.AiStoryBoardEntity) arg;
                editor.binding.loadingLayout.setVisibility(android.view.View.GONE);
                editor.binding.failLayout.setVisibility(android.view.View.GONE);
                editor.binding.violationLayout.setVisibility(android.view.View.GONE);
                editor.coverImageView.setVisibility(android.view.View.GONE);
                editor.videoView.setVisibility(android.view.View.VISIBLE);
                editor.videoView.playVideo(entity.videoUrl);
                break;
            }
            case 7: {
                // start_task answered with a code other than 1: its message is shown.
                com.fentedex.yijianchengpian.ui.StartTaskCallback callback = (com.fentedex.yijianchengpian.ui.StartTaskCallback) target;
                callback.activity.hideLoading();
                android.widget.Toast.makeText(callback.activity, (String) arg, android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            case 10:
                // GuideAiStartActivity: the first printer starts typing after the opening pause.
                ((com.fentedex.baselib.widgets.QuateTorPrinterEditText) arg).startPrinting();
                break;
            case 5: {
                // A failed request: its message is shown on the activity.
                String msg = (String) arg;
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText((Activity) target, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 12: {
                // The video download for saving ended: the file goes to the album, and the
                // callback hides the loading and tells the outcome (an empty path fails).
                ActivityToastCallback callback = (ActivityToastCallback) target;
                CommonUtils.saveVideoToGallery(callback.activity, (String) arg,
                        new SaveVideoCallback(callback.holder, callback.activity));
                break;
            }
            case 11: {
                // QuateTorPicStyleConfigWidget: the drawing-style list arrived (arg the body). A bad
                // answer shows the built-in list; the stored style is selected when present.
                com.fentedex.yijianchengpian.widgets.QuateTorPicStyleConfigWidget widget =
                        (com.fentedex.yijianchengpian.widgets.QuateTorPicStyleConfigWidget) target;
                java.util.List<com.fentedex.baselib.entities.VideoStyleEnum> styles = null;
                try {
                    com.fentedex.baselib.entities.VideoStyleEntity entity = new com.google.gson.Gson()
                            .fromJson((String) arg, com.fentedex.baselib.entities.VideoStyleEntity.class);
                    if (entity != null && entity.getCode() != null && entity.getCode() == 1) {
                        styles = entity.getResult();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (styles == null || styles.isEmpty()) {
                    com.fentedex.baselib.mgr.UserManage.reportRequestErrorDetail("query_video_style_v2", (String) arg, "&code=0");
                    styles = com.fentedex.baselib.entities.VideoStyleEnum.getVideoStyleList();
                }
                widget.styleAdapter.replaceItems(styles);
                com.fentedex.baselib.entities.VideoStyleEnum current = com.fentedex.baselib.mgr.UserManage.getPictureOldModel();
                for (int i = 0; current != null && i < styles.size(); i++) {
                    if (java.util.Objects.equals(styles.get(i).videoStyle, current.videoStyle)) {
                        widget.styleAdapter.setSelectedPosition(i);
                        widget.selectedStyle = styles.get(i);
                        widget.styleText.setText(widget.getContext().getString(
                                com.fentedex.yijianchengpian.R.string.draw_style_format, styles.get(i).videoStyleStr));
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
