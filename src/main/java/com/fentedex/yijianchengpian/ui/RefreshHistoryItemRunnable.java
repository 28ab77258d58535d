/*
 * Fills the history page for one video. It shows the content area, sets the title and add time
 * from the detail entity, and configures the progress widget with a maximum of UserManage.pageSize
 * × 100 and the list entity's state. While the list entity has no scheduleImgUrl, a Lottie
 * placeholder plays and the image is cleared. Once a URL exists, the animation stops and the image
 * loads with rounded corners. An open watch-progress popup is reloaded with the same entity.
 */
package com.fentedex.yijianchengpian.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopWatchProgressWindow;
import com.fentedex.yijianchengpian.widgets.QuateTorConvertProgressBar;

public final class RefreshHistoryItemRunnable implements Runnable {
    public final AiVideoHistoryActivity activity;
    public final VideoDetailEntity detailEntity;
    public final VideoListEntity listEntity;

    public RefreshHistoryItemRunnable(AiVideoHistoryActivity activity, VideoDetailEntity detailEntity, VideoListEntity listEntity) {
        this.activity = activity;
        this.detailEntity = detailEntity;
        this.listEntity = listEntity;
    }

    @Override
    public void run() {
        activity.binding.pageContent.setVisibility(View.VISIBLE);
        ((TextView) activity.binding.view3).setText(detailEntity.title);
        ((TextView) activity.binding.view2).setText(detailEntity.addTime);
        ((QuateTorConvertProgressBar) activity.binding.styleSelectWidget).setMaxProgress(UserManage.pageSize * 100);
        ((QuateTorConvertProgressBar) activity.binding.styleSelectWidget).setLinearCheckInfoState(listEntity);

        if (TextUtils.isEmpty(listEntity.scheduleImgUrl)) {
            activity.binding.imageView8.setVisibility(View.VISIBLE);
            // The animation is started only if it is not already running, so repeated refreshes do
            // not restart it.
            if (!((LottieAnimationView) activity.binding.imageView8).isAnimating())
                ((LottieAnimationView) activity.binding.imageView8).playAnimation();

            // Resource 0 clears any previously loaded picture.
            activity.binding.imageView9.setImageResource(0);

        } else {
            ((LottieAnimationView) activity.binding.imageView8).cancelAnimation();
            activity.binding.imageView8.setVisibility(View.GONE);
            float roundDp = activity.getResources().getDimension(R.dimen.dp_8);
            androidx.appcompat.app.ImageLoadUtils.loadRoundImage(activity, activity.binding.imageView9, listEntity.scheduleImgUrl, roundDp);
        }

        PopWatchProgressWindow watchWindow = ((QuateTorConvertProgressBar) activity.binding.styleSelectWidget).pop;
        if (watchWindow != null) {
            watchWindow.loadStoryboard(listEntity);
        }
    }
}
