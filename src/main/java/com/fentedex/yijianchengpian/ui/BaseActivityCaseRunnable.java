/*
 * Runs one of three UI updates chosen by caseIndex. Each case casts the stored activity to its own
 * type, so the caller must pass a matching activity or a ClassCastException follows. Case 0
 * handles the result of modifying a storyboard image in AmendFramesActivity. Case 1 shows the
 * failed state in AiChangeBoardHistoryActivity. Any other index shows a guide page in
 * SecondGuideActivity. resultCode means something different in each case.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.R;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardHistoryActivity;
import com.fentedex.yijianchengpian.ui.guide.SecondGuideActivity;

import app.model.ResultCode;

public final class BaseActivityCaseRunnable implements Runnable {
    public final int caseIndex;
    public final BaseBindActivity activity;
    public final int resultCode;

    public BaseActivityCaseRunnable(BaseBindActivity activity, int resultCode, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        int i;
        switch (this.caseIndex) {
            case 0:
                AmendFramesActivity amendFramesActivity = (AmendFramesActivity) this.activity;
                i = this.resultCode;
                amendFramesActivity.hideLoading();
                // A network error opens the reminder for the modify-image path, a failure shows a
                // fixed toast, and any other code closes the activity.
                if (i == ResultCode.NetworkError.code) {
                    amendFramesActivity.showNetworkRemind("/papp/ai_video/modify_storyboard_img");
                    return;
                } else if (i == ResultCode.Failure.code) {
                    Toast.makeText(amendFramesActivity, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    amendFramesActivity.finish();
                    return;
                }
            case 1:
                AiChangeBoardHistoryActivity historyActivity = (AiChangeBoardHistoryActivity) this.activity;
                i = this.resultCode;
                historyActivity.binding.layoutFailed.setVisibility(View.VISIBLE);
                historyActivity.binding.layoutLoading.setVisibility(View.GONE);
                historyActivity.videoView.setVisibility(View.GONE);
                historyActivity.coverImageView.setVisibility(View.GONE);
                // Result codes 0 and 1 give the first button label and any other code gives the
                // second. The button stays disabled either way.
                if (i == 0 || i == 1) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i != 0) {
                    historyActivity.binding.useButton.setText("使用图片");
                } else {
                    historyActivity.binding.useButton.setText("使用动图");
                }
                historyActivity.binding.useButton.setEnabled(false);
                return;
            default:
                SecondGuideActivity guideActivity = (SecondGuideActivity) this.activity;
                i = this.resultCode;
                // Here resultCode is a zero-based page index. A value above 0 reveals the
                // animation and back button. Index 2 of 5 pages puts 3 and 5 in the counter. The
                // page that opens comes from pageIndex, not from resultCode.
                if (i > 0) {
                    guideActivity.binding.animationView.setVisibility(View.VISIBLE);
                    guideActivity.binding.backButton.setVisibility(View.VISIBLE);
                }
                guideActivity.binding.pageCounter.setText(guideActivity.getString(R.string.all_01, String.valueOf(i + 1), String.valueOf(guideActivity.pageClasses.size())));
                guideActivity.showPage((Class) guideActivity.pageClasses.get(guideActivity.pageIndex));
                return;
        }
    }
}
