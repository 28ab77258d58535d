/*
 * Refreshes the in-progress video card on the history screen from one VideoListEntity. It builds
 * the progress text from isOver and from the storyboard images parsed out of JSON. It switches the
 * preview between a Lottie loading animation and the rounded schedule image. A static field
 * remembers the last loaded image URL across runs so that repeated updates don't reload it, and an
 * open watch-progress popup receives the same entity.
 */
package com.fentedex.yijianchengpian.ui;

import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.entities.StoryBoardImgBean;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopWatchProgressWindow;
import com.fentedex.yijianchengpian.widgets.QuateTorConvertProgressBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import text.TextBuilder;

public final class VideoHistoryProgressRunnable implements Runnable {
    public final AiVideoHistoryActivity activity;
    public final VideoListEntity entity;
    // The schedule image URL most recently loaded into the preview.
    private static String lastScheduleImgUrl;

    public VideoHistoryProgressRunnable(AiVideoHistoryActivity aiVideoHistoryActivity, VideoListEntity videoListEntity) {
        this.activity = aiVideoHistoryActivity;
        this.entity = videoListEntity;
    }

    @Override
    public final void run() {
        ((QuateTorConvertProgressBar) activity.binding.styleSelectWidget).setLinearCheckInfoState(entity);
        QuateTorConvertProgressBar progressBar = (QuateTorConvertProgressBar) activity.binding.styleSelectWidget;
        VideoListEntity entity = this.entity;
        // The storyboard images come as JSON text
        Type type = new StoryBoardImgListTypeToken().getType();
        // Gson parses the storyboard JSON into a list typed by StoryBoardImgListTypeToken; a null
        // or empty result falls through to the first-scene text.
        List imgList = (List) new com.google.gson.Gson().fromJson(entity.getStoryboardImgListResps(), type);
        ArrayList<StoryBoardImgBean> readyList = new ArrayList<>();
        String isOver = entity.isOver;
        String progressInfo;
        // An isOver value of "2" takes precedence over the image count.
        if (isOver != null && isOver.equals("2")) {
            progressInfo = "\u89c6\u9891\u5408\u6210\u4e2d";
        } else if (imgList != null && imgList.size() != 0) {
            // Only images with a non-empty URL count as ready, and the text names the next one;
            // for example, five images of which three have URLs give the number 4.
            for (StoryBoardImgBean bean : (List<StoryBoardImgBean>) imgList) {
                if (!TextUtils.isEmpty(bean.imgUrl)) {
                    readyList.add(bean);
                }
            }
            progressInfo = TextBuilder.of("\u7b2c").append(readyList.size() + 1).append("\u5e55\u751f\u6210\u4e2d").toString();
        } else {
            progressInfo = "\u7b2c1\u5e55\u751f\u6210\u4e2d";
        }
        progressBar.setTvProgressInfo(progressInfo);
        // With no schedule image, the animation is shown, started only if idle, and the image view
        // is cleared with resource 0.
        if (TextUtils.isEmpty(entity.scheduleImgUrl)) {
            ((LottieAnimationView) activity.binding.imageView8).setVisibility(View.VISIBLE);
            View lottieView = activity.binding.imageView8;
            // Start the animation only when it is not already running
            boolean animating = ((LottieAnimationView) lottieView).isAnimating();
            if (!animating) {
                ((LottieAnimationView) lottieView).playAnimation();
            }
            activity.binding.imageView9.setImageResource(0);
        } else if (((LottieAnimationView) activity.binding.imageView8).getVisibility() == View.VISIBLE
                || !entity.scheduleImgUrl.equals(lastScheduleImgUrl)) {
            ((LottieAnimationView) activity.binding.imageView8).cancelAnimation();
            ((LottieAnimationView) activity.binding.imageView8).setVisibility(View.GONE);
            // The image loads on the switch from loading to image, or when the URL changes.
            // Later updates with the same URL skip it.
            float radius = activity.getResources().getDimension(R.dimen.dp_8);
            androidx.appcompat.app.ImageLoadUtils.loadRoundImage(activity, activity.binding.imageView9, entity.scheduleImgUrl, radius);
            // The static URL is shared by every instance, so an update for a different card also
            // changes which URL counts as already loaded.
            lastScheduleImgUrl = entity.scheduleImgUrl;
        }
        QuateTorConvertProgressBar progressBarView = (QuateTorConvertProgressBar) activity.binding.styleSelectWidget;
        PopWatchProgressWindow watchProgressWindow = progressBarView.pop;
        if (watchProgressWindow != null) {
            watchProgressWindow.loadStoryboard(entity);
        }
        // isGuideShown is cleared on every run, whichever preview branch was taken.
        activity.isGuideShown = false;
    }
}
