/*
 * Binds VideoDetailEntity rows of the AI video history list. Each bind first hides the optional
 * views, then picks one state in order: failed, else expired per UserManage.isVideoExpired, else
 * successful; only the successful path shows play, duration, actions and the like/dislike overlay.
 * Title, time and cover follow, then a download overlay chosen from the entity's downloading or
 * download-failed state, and last, fresh click listeners bound to this entity. updateDownloadState
 * changes that download state and rebinds one row, and listener, when set, is used as an
 * AiVideoHistoryActivity.
 */
package app.ui.misc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;
import com.fentedex.yijianchengpian.widgets.QuateTorConvertProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class VideoHistoryAdapter extends BaseRecyclerAdapter {
    public final Context context;
    /**
     * Null until set from outside; the two detail listeners and the rating guide do nothing
     * without it, and any value is cast to AiVideoHistoryActivity.
     */
    public VideoHistoryListener listener;

    public VideoHistoryAdapter(Context context) {
        super(context);
        this.context = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
    }

    public final void updateDownloadState(VideoDetailEntity videoDetailEntity, boolean isSuccess) {
        if (isSuccess) {
            videoDetailEntity.setDownLoadSuccess();
        } else {
            videoDetailEntity.setDownLoadFail();
        }
        // The entity's state changes even when it is not in the list; only an index found by
        // equals refreshes a row, and only that one row is rebound.
        int index = this.items.indexOf(videoDetailEntity);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.item_ai_video_history;
    }

    @Override
    public final void onBindItem(ItemViewHolder holder, Object item, int position) {
        VideoDetailEntity detailEntity = (VideoDetailEntity) item;

        ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
        FrameLayout videoLay = (FrameLayout) holder.getView(R.id.video_lay);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        ImageView btMoreTool = (ImageView) holder.getView(R.id.bt_more_tool);
        TextView tvVideoStatus = (TextView) holder.getView(R.id.tv_video_status);
        ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play);
        TextView tvDuration = (TextView) holder.getView(R.id.tv_duration);
        LinearLayout ll_video_status = (LinearLayout) holder.getView(R.id.ll_video_status);
        LinearLayout layConvertResult = (LinearLayout) holder.getView(R.id.lay_convert_result);
        TextView tvPaste = (TextView) holder.getView(R.id.tv_paste);
        TextView tvDownLoad = (TextView) holder.getView(R.id.tv_download);
        TextView tvLayDetail = (TextView) holder.getView(R.id.tv_lay_detail);
        TextView tvExpireDetail = (TextView) holder.getView(R.id.tv_expire_detail);
        RelativeLayout expirelOverLay = (RelativeLayout) holder.getView(R.id.lay_expire_over);
        ImageView iv_gmood        = (ImageView) holder.getView(R.id.iv_good);
        ImageView iv_no_gmood     = (ImageView) holder.getView(R.id.iv_no_good);
        TextView tvAdjust = (TextView) holder.getView(R.id.tv_adjust);
        QuateTorConvertProgressBar progressBar = (QuateTorConvertProgressBar) holder.getView(R.id.pb_convert);
        ConstraintLayout videoStatusLay = (ConstraintLayout) holder.getView(R.id.lay_video_status);
        ConstraintLayout videoDownloadingLay = (ConstraintLayout) holder.getView(R.id.lay_video_downloading);
        TextView textDownloadingProgress = (TextView) holder.getView(R.id.tv_downloading_progress);
        ProgressBar progressBarDownload = (ProgressBar) holder.getView(R.id.pb_download);
        TextView textDownLoadFailMsg = (TextView) holder.getView(R.id.tv_download_fail_tips);
        ConstraintLayout layoutChildTwo = (ConstraintLayout) holder.getView(R.id.lay_child_status_tow);
        View bgIcon = holder.getView(R.id.bg_icon);

        // Holders are reused, so these views start hidden and the duration starts empty, and each
        // state below shows only what it needs; INVISIBLE on play keeps its space in the layout.
        layConvertResult.setVisibility(View.GONE);
        ivPlay.setVisibility(View.INVISIBLE);
        tvDownLoad.setVisibility(View.GONE);
        ll_video_status.setVisibility(View.GONE);
        expirelOverLay.setVisibility(View.GONE);

        tvDuration.setText("");
        tvAdjust.setVisibility(View.GONE);

        // Checked before expiry and success, so a failed video shows its failReason on a full bar
        // even if it is also expired.
        if (detailEntity.isFail()) { // 失败的接口
            ivPlay.setVisibility(View.INVISIBLE);
            layConvertResult.setVisibility(View.VISIBLE);
            progressBar.setMaxProgress(100);
            progressBar.updateProgress(100, true, detailEntity.failReason);
            ll_video_status.setVisibility(View.GONE);
            tvVideoStatus.setVisibility(View.VISIBLE);
            tvExpireDetail.setVisibility(View.VISIBLE);
            expirelOverLay.setVisibility(View.GONE);

        } else if (UserManage.isVideoExpired(detailEntity)) { // 根据有效期判断视频是否过期
            // An expired video that did not fail gets the expire styling instead of the success
            // views.
            ivPlay.setVisibility(View.INVISIBLE);
            layConvertResult.setVisibility(View.VISIBLE);
            progressBar.setMaxProgress(100);
            progressBar.setExpireProgress(100);
            ll_video_status.setVisibility(View.GONE);
            tvVideoStatus.setVisibility(View.VISIBLE);
            tvExpireDetail.setVisibility(View.VISIBLE);
            expirelOverLay.setVisibility(View.GONE);

        } else if (detailEntity.isSuccess()) { // 成功的接口状态

            // Only this branch shows play, the duration and the detail and action controls.
            ivPlay.setVisibility(View.VISIBLE);
            progressBar.setMaxProgress(100);
            progressBar.setProgress(100);

            long totalTime = CommonUtils.toLong(detailEntity.getDuration());
            long hours = totalTime / (1000 * 60 * 60);
            totalTime %= 1000 * 60 * 60;
            long minutes = totalTime / (1000 * 60);
            totalTime %= 1000 * 60;
            long seconds = totalTime / 1000;

            tvDuration.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
            ll_video_status.setVisibility(View.VISIBLE);
            tvVideoStatus.setVisibility(View.GONE);
            tvLayDetail.setVisibility(View.VISIBLE);

            // Stored durations are read in two units: a local video's value is formatted as it is,
            // while a remote one is multiplied by 1000 first, so a remote 90 reaches
            // formatHoursMinutesSeconds as 90000. Download and adjust are offered only for remote
            // videos.
            if (detailEntity.isLocation) {
                tvDownLoad.setVisibility(View.GONE);
                tvAdjust.setVisibility(View.GONE);
                tvDuration.setText(CommonUtils.formatHoursMinutesSeconds(CommonUtils.toLong(detailEntity.duration)));

            } else {
                tvDuration.setText(CommonUtils.formatHoursMinutesSeconds(CommonUtils.toLong(detailEntity.duration) * 1000));
                tvDownLoad.setVisibility(View.VISIBLE);
                if (detailEntity.isOpenAdjust == 1) {
                    tvAdjust.setVisibility(View.VISIBLE);
                }
            }

            boolean isLiked = false;
            String QuatetorTaskId = detailEntity.taskId + "";
            // The watch-state pref holds task ids joined by |, escaped because split takes a
            // regex. With 12|34 stored, a taskId of 34 matches, and only a matched video shows the
            // rating overlay.
            String[] likeArray = PrefsHelper.getVideoWatchState().split("\\|");
            for (String st : likeArray) {
                if (st.equals(QuatetorTaskId)) {
                    isLiked = true;
                    break;
                }
            }

            if (isLiked) {
                // videoLikeOrDislike 1 shows only the selected like icon, 2 shows only the
                // selected dislike icon, 0 shows both plain icons, and any other value hides the
                // overlay.
                if (detailEntity.videoLikeOrDislike == 1) {
                    expirelOverLay.setVisibility(View.VISIBLE);
                    iv_gmood.setImageDrawable(context.getDrawable(R.mipmap.home_zan_s));
                    iv_gmood.setVisibility(View.VISIBLE);
                    iv_no_gmood.setImageDrawable(context.getDrawable(R.mipmap.home_lan));
                    iv_no_gmood.setVisibility(View.GONE);
                } else if (detailEntity.videoLikeOrDislike == 0) {
                    expirelOverLay.setVisibility(View.VISIBLE);
                    iv_gmood.setImageDrawable(context.getDrawable(R.mipmap.home_zan));
                    iv_gmood.setVisibility(View.VISIBLE);
                    iv_no_gmood.setImageDrawable(context.getDrawable(R.mipmap.home_lan));
                    iv_no_gmood.setVisibility(View.VISIBLE);

                    //弹出引导窗口
                    if (listener != null && !Boolean.valueOf(PrefsHelper.getPrefs().getBoolean("GUIDEVIDEOHISTORY", false))) {
                        // While the GUIDEVIDEOHISTORY pref is false, the list smooth-scrolls to
                        // this row and, 500 ms later, posts the activity's UiCaseRunnable with
                        // case 19. Each such bind repeats this for as long as the pref stays
                        // false.
                        AiVideoHistoryActivity activity = (AiVideoHistoryActivity) listener;
                        if (!Boolean.valueOf(PrefsHelper.getPrefs().getBoolean("GUIDEVIDEOHISTORY", false))) {
                            activity.binding.taskRecyclerView.smoothScrollToPosition(position);
                            activity.binding.taskRecyclerView.postDelayed(new androidx.activity.UiCaseRunnable(19, activity), 500L);
                        }
                    }

                } else if (detailEntity.videoLikeOrDislike == 2) {
                    expirelOverLay.setVisibility(View.VISIBLE);
                    iv_gmood.setImageDrawable(context.getDrawable(R.mipmap.home_zan));
                    iv_gmood.setVisibility(View.GONE);
                    iv_no_gmood.setImageDrawable(context.getDrawable(R.mipmap.home_lan_s));
                    iv_no_gmood.setVisibility(View.VISIBLE);
                } else {
                    expirelOverLay.setVisibility(View.GONE);
                }

            } else {
                expirelOverLay.setVisibility(View.GONE);
            }

            // Success restyles the shared progress bar with the finished text, a green tint and a
            // tag background picked by its style; requestLayout and postInvalidate make the
            // changed inner views re-measure and redraw.
            progressBar.progressTextView.setText("转换完成");
            //更改颜色
            progressBar.progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#31AA44")));

            int selectedColor;
            if (progressBar.style == 1) {
                selectedColor = R.drawable.bg_fail_tip_style_one;
            } else {
                selectedColor = R.drawable.bg_fail_tip_style_other;
            }

            progressBar.llTag.setBackgroundResource(selectedColor);
            progressBar.requestLayout();
            progressBar.postInvalidate();
        }

        tvTitle.setText(detailEntity.title);

        // addTime is read as yyyy-MM-dd HH:mm:ss and shown with slashes instead of dashes; a null
        // or unparsable value leaves date null, so the time text is empty rather than the bind
        // failing.
        String sourceData = detailEntity.addTime;
        String sourceDateFormat = "yyyy-MM-dd HH:mm:ss";
        String destDateFormat = "yyyy/MM/dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(sourceDateFormat, Locale.CHINA);

        Date date = null;
        try {
            if (sourceData != null) {
                date = sdf.parse(sourceData);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat tempFormat = new SimpleDateFormat(destDateFormat);

        tvTime.setText(date != null ? tempFormat.format(date) : "");

        if (!TextUtils.isEmpty(detailEntity.videoCover)) {
            // Without a cover URL the default video background is shown.
            androidx.appcompat.app.ImageLoadUtils.loadVideoCover(context, ivCover, detailEntity.videoCover);
        } else {
            androidx.appcompat.app.ImageLoadUtils.loadVideoCover(context, ivCover, R.mipmap.video_default_bg);
        }
        // The download state is independent of the states above. A download in progress shows the
        // progress layout, with the percent as both text and bar value; a failed download keeps
        // the status layout and shows the fail tips; otherwise the background icon returns.
        if (detailEntity.isDownLoading()) {
            bgIcon.setVisibility(View.GONE);
            videoDownloadingLay.setVisibility(View.VISIBLE);
            videoStatusLay.setVisibility(View.GONE);
            textDownloadingProgress.setText(String.valueOf(detailEntity.downloadProgress) + "% 下载中...");
            progressBarDownload.setProgress(detailEntity.downloadProgress);
            textDownLoadFailMsg.setVisibility(View.GONE);
            textDownLoadFailMsg.setSelected(false);

        } else if (detailEntity.isDownLoadFail()) {
            bgIcon.setVisibility(View.GONE);
            videoDownloadingLay.setVisibility(View.GONE);
            videoStatusLay.setVisibility(View.VISIBLE);
            textDownLoadFailMsg.setVisibility(View.VISIBLE);
            // Posted to the tips view, so the runnable runs later on that view's UI thread.
            textDownLoadFailMsg.post(new FileUtils(textDownLoadFailMsg));

        } else {
            bgIcon.setVisibility(View.VISIBLE);
            textDownLoadFailMsg.setSelected(false);
            videoDownloadingLay.setVisibility(View.GONE);
            videoStatusLay.setVisibility(View.VISIBLE);
            textDownLoadFailMsg.setVisibility(View.GONE);
        }

        layoutChildTwo.setVisibility(View.VISIBLE);

        // New listeners on each bind capture the current entity, so clicks on a reused holder go
        // to the entity bound now; the dislike listener also receives the position.
        tvDownLoad.setOnClickListener(new VideoDownloadClickListener(this, detailEntity));
        tvAdjust.setOnClickListener(new VideoAdjustClickListener(this, detailEntity));
        tvPaste.setOnClickListener(new VideoShareClickListener(this, detailEntity));
        btMoreTool.setOnClickListener(new HistoryToolsClickListener(this, detailEntity));
        tvLayDetail.setOnClickListener(new VideoDetailClickListener(this, detailEntity));
        tvExpireDetail.setOnClickListener(new RetryClickListener(this, detailEntity));
        videoLay.setOnClickListener(new VideoDetailClickListener2(this, detailEntity));
        tvVideoStatus.setOnClickListener(new VideoDetailTapListener(this, detailEntity));
        iv_gmood.setOnClickListener(new HistoryClickListener(iv_no_gmood, iv_gmood, detailEntity, this));
        iv_no_gmood.setOnClickListener(new HistoryLikeClickListener(position, iv_gmood, iv_no_gmood, detailEntity, this));
    }

    /**
     * Has no methods; wherever the shown code uses the listener, the implementer is cast to
     * AiVideoHistoryActivity.
     */
    public interface VideoHistoryListener {
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
