/*
 * Test screen that inflates its layout, checks that each required child view is present, and wires
 * two of those views to popups. inflateContentView must run before initView, because initView
 * reads the binding that only a successful inflateContentView creates. The binding keeps the
 * progress bar, the button and one image view, and initView registers the activity as the click
 * listener for the button and the image. onClick picks a popup by comparing the clicked view with
 * the stored fields: the button opens a voice style selector, and the image opens a tips popup at
 * the image's own screen position. The tips popup is built once and reused, while a new selector
 * is built on every button click.
 */
package com.fentedex.yijianchengpian.ui.test;

import com.fentedex.yijianchengpian.R;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.yijianchengpian.pop.PopVideoBornTips;
import com.fentedex.yijianchengpian.pop.PopVoiceStyleSelectorV2;
import com.fentedex.yijianchengpian.widgets.QuateTorConvertProgressBar;

import app.ui.binding.ConvertProgressBinding;
import views.ViewFinder;

import razerdp.basepopup.BasePopupWindow;

public class UiTestActivity extends BaseBindActivity<BasePresenter> {

    /**
     * Assigned only in inflateContentView, and only when every lookup succeeds; it stays null
     * until then.
     */
    public ConvertProgressBinding binding;
    public ImageView bornTipsTarget;
    public Button voiceStyleButton;
    /**
     * Built on the first image click and kept for later clicks.
     */
    public PopVideoBornTips bornTipsPopup;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // resolved against any container here.
        View view = getLayoutInflater().inflate(R.layout.activity_ui_test, null, false);
        // 逐个检查布局中必需的子视图，缺失时抛出异常
        int id = R.id.activity_ui_test_progress_bar;
        QuateTorConvertProgressBar progressBar = (QuateTorConvertProgressBar) ViewFinder.find(R.id.activity_ui_test_progress_bar, view);
        if (progressBar != null) {
            id = R.id.activity_ui_test_button;
            Button button = (Button) ViewFinder.find(R.id.activity_ui_test_button, view);
            if (button != null) {
                id = R.id.activity_ui_test_v2018;
                // Several views are only checked for presence and are not kept; only progressBar,
                // button and imageView reach the binding.
                if ((CardView) ViewFinder.find(R.id.activity_ui_test_v2018, view) != null) {
                    id = R.id.activity_ui_test_v2141;
                    if ((ConstraintLayout) ViewFinder.find(R.id.activity_ui_test_v2141, view) != null) {
                        id = R.id.img_first_frame;
                        if ((ImageView) ViewFinder.find(R.id.img_first_frame, view) != null) {
                            id = R.id.activity_ui_test_v2471;
                            if ((ImageView) ViewFinder.find(R.id.activity_ui_test_v2471, view) != null) {
                                id = R.id.activity_ui_test_image_view;
                                ImageView imageView = (ImageView) ViewFinder.find(R.id.activity_ui_test_image_view, view);
                                if (imageView != null) {
                                    id = R.id.activity_ui_test_v2683;
                                    if ((LinearLayout) ViewFinder.find(R.id.activity_ui_test_v2683, view) != null) {
                                        id = R.id.activity_ui_test_v2721;
                                        if ((LottieAnimationView) ViewFinder.find(R.id.activity_ui_test_v2721, view) != null) {
                                            id = R.id.activity_ui_test_v3584;
                                            if ((TextView) ViewFinder.find(R.id.activity_ui_test_v3584, view) != null) {
                                                id = R.id.tv_video_title;
                                                if ((TextView) ViewFinder.find(R.id.tv_video_title, view) != null) {
                                                    // The cast requires the layout's root to be a
                                                    // ConstraintLayout; any other root type throws
                                                    // ClassCastException here.
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    binding = new ConvertProgressBinding(root, progressBar, button, imageView);
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check failed; getResourceName returns the full package:type/name
        // form of the ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        Handler handler = new Handler(Looper.getMainLooper());
        binding.progressBar.setLinearCheckInfoState(true);
        bornTipsTarget = binding.imageView;
        // The activity itself handles the click, which arrives in onClick.
        bornTipsTarget.setOnClickListener(this);
        voiceStyleButton = binding.button;
        voiceStyleButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {}

    @Override
    public final void initListener() {}

    @Override
    public void onClick(View v) {
        // The base handler sees every click before the comparisons below.
        super.onClick(v);
        // The comparisons use identity, so only these exact view instances match; any other view
        // does nothing more here.
        if (v == voiceStyleButton) {
            new PopVoiceStyleSelectorV2(this).showPopupWindow();
            return;
        }
        if (v == bornTipsTarget) {
            // getLocationOnScreen puts the view's top-left x into index 0 and y into index 1, in
            // screen pixels.
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int locationX = location[0];
            int locationY = location[1];
            // A dismissed popup is reused, so its state carries over between clicks.
            if (bornTipsPopup == null) {
                bornTipsPopup = new PopVideoBornTips(this);
            }
            // 以图标在屏幕上的位置作为弹窗锚点
            BasePopupWindow popup = bornTipsPopup;
            popup.showPopupWindow(locationX, locationY);
            return;
        }
    }
}
