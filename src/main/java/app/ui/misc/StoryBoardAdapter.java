/*
 * Binds the storyboard shots of one video task, choosing for each item between a cover image, a
 * generating badge with a loading widget, and a muted looping video. onBindItem first resets every
 * view to a default. It then reads the shot's status from StoryboardModifyManager by sort and task
 * id and adjusts the views for generating, choose-picture, adjusted or changed shots. bindVideo
 * starts playback and sizes the video once the player is prepared, and onViewRecycled stops it
 * when a holder is recycled.
 */
package app.ui.misc;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.StoryboardModifyManager;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import app.model.GenerationState;

public final class StoryBoardAdapter extends BaseRecyclerAdapter {
    public final Context appContext;
    /**
     * Holds the VideoView started for each adapter position. bindVideo adds to it, and a later
     * start at the same position replaces the entry.
     */
    public SparseArray<VideoView> videoViews;
    /**
     * Passed with each shot's sort to StoryboardModifyManager, so status and change checks are
     * looked up per task.
     */
    public final String taskId;

    public StoryBoardAdapter(Context context, String taskId) {
        super(context);
        appContext = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
        this.taskId = taskId;
        videoViews = new SparseArray<>();
    }

    /** The task the boards belong to, set once its detail has loaded. */
    public com.fentedex.baselib.entities.AiVideoTaskDetailEntity taskDetail;

    public void setTaskDetail(com.fentedex.baselib.entities.AiVideoTaskDetailEntity taskDetail) {
        this.taskDetail = taskDetail;
    }

    /**
     * 查找分镜，找不到时返回最后一项
     */
    public AiStoryBoardEntity findStoryBoard(int sort) {
        // The loop assigns every item before testing it, so with no match the last item comes
        // back, and an empty list returns null. For sorts 1, 2 and 3, asking for 5 returns the
        // item with sort 3.
        AiStoryBoardEntity search = null;
        for (int i = 0; i < items.size(); i++) {
            AiStoryBoardEntity item = (AiStoryBoardEntity) items.get(i);
            search = item;
            if (sort == item.sort) {
                break;
            }
        }
        return search;
    }

    /**
     * 查询分镜的下标
     */
    public int indexOfSort(int sort) {
        // Returns the first position whose sort matches, so duplicate sorts resolve to the
        // earliest one; -1 means no item matched.
        for (int i = 0; i < items.size(); i++) {
            AiStoryBoardEntity item = (AiStoryBoardEntity) items.get(i);
            if (sort == item.sort) {
                return i;
            }
        }
        return -1;
    }

    public void bindVideo(CardView cardView, VideoView videoView,
                           ImageView coverView, QuateTorCircleBallLoadWidget loadWidget,
                           int index, String videoUrl) {
        // An empty or null URL only shows a toast; the video view is neither started nor recorded
        // in videoViews.
        if (TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(appContext, "视频链接有误，请重新生成", Toast.LENGTH_SHORT).show();
        } else {
            androidx.lifecycle.AppLogger.logError("适配器动态视频链接 = " + videoUrl);
            // For "clip.mp4" the rest is "mp4", for "a.b.mp4" it is "b.mp4". A name with no dot
            // has no extension.
            String fileName = FileUtils.getFileName(videoUrl);
            String fileExtName = fileName.contains(".") ? fileName.substring(fileName.indexOf('.') + 1) : "";
            // The test uses contains, not equals, so the text after the first dot only has to
            // include mp4 somewhere; anything else is logged and skipped.
            if (fileExtName.contains("mp4")) {
                videoView.setVideoURI(Uri.parse(videoUrl));
                // Each completion restarts the same view, which gives an endless loop.
                videoView.setOnCompletionListener(new LoopCompletionListener(videoView));
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Both volumes are set to 0 so the shot plays silently.
                        mp.setVolume(0, 0);

                        int videoWidth = mp.getVideoWidth();
                        int videoHeight = mp.getVideoHeight();

                        ViewGroup.LayoutParams cardViewLayoutParams = cardView.getLayoutParams();
                        ViewGroup.LayoutParams videoViewLayoutParams = videoView.getLayoutParams();

                        androidx.lifecycle.AppLogger.logError("视频宽度 = " + videoWidth);
                        androidx.lifecycle.AppLogger.logError("视频高度 = " + videoHeight);

                        // Square videos take the card width for both sides. Portrait videos keep
                        // the card width and derive the height from the ratio: 720x1280 gives
                        // 0.5625, so a card 540 wide gets height 540 / 0.5625 = 960. Landscape
                        // videos keep their current layout params.
                        float ratio = (float) videoWidth / (float) videoHeight;
                        if (ratio == 1f) {
                            videoViewLayoutParams.width = cardViewLayoutParams.width;
                            videoViewLayoutParams.height = cardViewLayoutParams.width;
                            videoView.setLayoutParams(videoViewLayoutParams);
                        } else if (videoWidth < videoHeight) {
                            videoViewLayoutParams.width = cardViewLayoutParams.width;
                            videoViewLayoutParams.height = (int) ((float) videoViewLayoutParams.width / ratio);
                            videoView.setLayoutParams(videoViewLayoutParams);
                        }

                        // Once the player is ready, the loading widget and cover are hidden so the
                        // video shows through.
                        loadWidget.setVisibility(View.GONE);
                        coverView.setVisibility(View.GONE);
                    }
                });
                // start is called right after the URI is set; the prepared listener above does the
                // sizing and hiding when preparation finishes.
                videoView.start();
                videoViews.put(index, videoView);
            } else {
                androidx.lifecycle.AppLogger.logError("适配器动态视频链接 = " + "不是视频");
            }
        }
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_story_board;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The holder's video is stopped if it is playing, and its URI is cleared, so a reused
        // holder does not keep the previous shot's video.
        VideoView videoView = (VideoView) ((ItemViewHolder) holder).getView(R.id.drama_item_story_board_video);
        if (videoView.isPlaying()) {
            androidx.lifecycle.AppLogger.logError("回收正在播放的视频 ViewHolder");
            videoView.stopPlayback();
        }
        videoView.setVideoURI(null);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, Object item, final int position) {

        AiStoryBoardEntity bean = (AiStoryBoardEntity) item;

        ImageView coverView = (ImageView) holder.getView(R.id.item_story_board_cover);
        CardView cardView = (CardView) holder.getView(R.id.item_story_board_card);
        VideoView videoView = (VideoView) holder.getView(R.id.drama_item_story_board_video);

        ImageView tagView = (ImageView) holder.getView(R.id.drama_item_story_board_state);
        QuateTorCircleBallLoadWidget loadWidget = (QuateTorCircleBallLoadWidget) holder.getView(R.id.drama_item_story_board_loading);
        TextView storyBoardTv = (TextView) holder.getView(R.id.drama_item_story_board_desc);

        TextView titleText = (TextView) holder.getView(R.id.drama_item_story_board_title);
        View adjustLayout = holder.getView(R.id.drama_item_story_board_adjust_layout);
        TextView adjustText = (TextView) holder.getView(R.id.drama_item_story_board_adjust);
        TextView tipText = (TextView) holder.getView(R.id.drama_item_story_board_tip);
        TextView modifyText = (TextView) holder.getView(R.id.drama_item_story_board_modify);


        String videoTaskId = taskId;
        // The status comes from StoryboardModifyManager, keyed by sort and this adapter's task id,
        // not from the bean; bean.status is only used for forceHideVideo.
        int state = StoryboardModifyManager.getTaskStatus(bean.sort, videoTaskId);

        // Holders are reused, so each bind first restores the defaults: adjust label, hidden
        // video, visible adjust controls, visible cover, hidden tip and default title. The
        // branches below then change only what their state needs.
        adjustText.setText(R.string.drama_adjustee);

        // 默认隐藏视频
        videoView.setVisibility(View.GONE);

        String imgUrl = bean.imgUrl;
        String videoUrl = bean.videoUrl;

        adjustLayout.setVisibility(View.VISIBLE);
        adjustText.setVisibility(View.VISIBLE);

        int modifyType = bean.modifyType;

        boolean b = false;
        // A bean status of 2 or 3 forces the video hidden, whatever the URL.
        if (bean.status == 2 || bean.status == 3) {
            b = true;
        }
        // 状态为 2 或 3 时强制隐藏视频
        boolean forceHideVideo = b;

        // 没有视频链接或强制隐藏时，隐藏视频
        boolean hideVideo = true;
        // The third clause holds whenever the first does, so hideVideo works out as true when the
        // URL is empty or the video is forced hidden, and false otherwise.
        if (!TextUtils.isEmpty(videoUrl) && !forceHideVideo
                && (!TextUtils.isEmpty(videoUrl) || modifyType != 2)) {
            hideVideo = false;
        }

        coverView.setVisibility(View.VISIBLE);
        androidx.appcompat.app.ImageLoadUtils.loadUrlImage(appContext, coverView, imgUrl, true);

        tipText.setVisibility(View.GONE);
        titleText.setText("AI调整画面");


        // 生成中
        if (state == GenerationState.Generating.id || state == GenerationState.KL_Generating.id) {
            // 封面角标
            tagView.setVisibility(View.VISIBLE);
            // Both generating states show the generating badge and loading widget over the cover;
            // plain Generating starts no video.
            tagView.setImageResource(R.drawable.ic_ai_generating);
            loadWidget.setVisibility(View.VISIBLE);

            // KL_Generating also shows the tip and hides the adjust controls. Only a modifyType 2
            // shot with a URL plays its video, and bindVideo hides the loader once it is prepared.
            if (state == GenerationState.KL_Generating.id) {
                tipText.setVisibility(View.VISIBLE);
                adjustLayout.setVisibility(View.GONE);
                adjustText.setVisibility(View.GONE);

                if (modifyType == 2 && !TextUtils.isEmpty(videoUrl)) {
                    videoView.setVisibility(View.VISIBLE);
                    bindVideo(cardView, videoView, coverView, loadWidget, position, videoUrl);
                }

            }

        }
        // 选择图片状态
        else if (state == GenerationState.ChoosePic.id) {
            // Choose-picture shots get the adjustable badge and their own title, hide the loading
            // widget and start no video.
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.ic_ai_adjustable);

            titleText.setText("选择生成画面");
            loadWidget.setVisibility(View.GONE);
        }

        // 微调结束
        else if (state == GenerationState.Adjusted.id || state == GenerationState.KL_Adjusted.id) {

            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.ic_ai_over);

            tipText.setVisibility(View.GONE);

            // For modifyType 2, the video and loading widget are shown, playback starts unless
            // forced hidden, and the adjust label changes to re-adjust. Other types keep the
            // cover.
            if (modifyType == 2) {
                loadWidget.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                if (!forceHideVideo) {
                    bindVideo(cardView, videoView, coverView, loadWidget, position, videoUrl);
                }
                adjustText.setText(R.string.drama_re_adjust);
            } else {
                coverView.setVisibility(View.VISIBLE);
            }
            // This check runs last, so it overrides the branch above: with an empty URL or forced
            // hiding, the shot falls back to the cover without the loading widget. An empty URL
            // with modifyType 2 and no forcing still reaches bindVideo first, which shows its
            // toast.
            if (hideVideo) {
                videoView.setVisibility(View.GONE);
                coverView.setVisibility(View.VISIBLE);
                loadWidget.setVisibility(View.GONE);
            }

        }
        // 检查是否改变
        else if (StoryboardModifyManager.isSortChanged(bean.sort, videoTaskId)) {
            // A shot outside the tracked states that is reported as changed is shown exactly like
            // an adjusted one, including the modifyType 2 video and the final hideVideo fallback.
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.ic_ai_over);
            tipText.setVisibility(View.GONE);
            if (modifyType == 2) {
                loadWidget.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                if (!forceHideVideo) {
                    bindVideo(cardView, videoView, coverView, loadWidget, position, videoUrl);
                }
                adjustText.setText(R.string.drama_re_adjust);
            } else {
                coverView.setVisibility(View.VISIBLE);
            }
            if (hideVideo) {
                videoView.setVisibility(View.GONE);
                coverView.setVisibility(View.VISIBLE);
                loadWidget.setVisibility(View.GONE);
            }
        }
        else {
            // Untouched shots carry no badge; they play their video when one is available and show
            // the cover otherwise.
            tagView.setVisibility(View.GONE);
            if (hideVideo) {
                coverView.setVisibility(View.VISIBLE);

                loadWidget.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);
            } else {
                loadWidget.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                bindVideo(cardView, videoView, coverView, loadWidget, position, videoUrl);
            }
        }

        storyBoardTv.setText(bean.storyboard);

        // The adjust layout, adjust label and modify label all go to the base adapter's holder
        // click handler with the same bean and position.
        bindHolderClick(holder, adjustLayout, bean, position);
        bindHolderClick(holder, adjustText, bean, position);
        bindHolderClick(holder, modifyText, bean, position);
    }

}
