package com.fentedex.yijianchengpian.ui.test;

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

/**
 * Test screen with a convert progress bar and two tap targets that open popups.
 */
public class UiTestActivity extends BaseBindActivity<BasePresenter> {

    public ConvertProgressBinding binding;
    public ImageView bornTipsTarget;
    public Button voiceStyleButton;
    public PopVideoBornTips bornTipsPopup;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        // Inflated with no parent and not attached; the root is returned as the content view.
        View view = getLayoutInflater().inflate(2131558470, null, false);
        // 逐个检查布局中必需的子视图，缺失时抛出异常
        int id = 2131361910;
        QuateTorConvertProgressBar progressBar = (QuateTorConvertProgressBar) ViewFinder.find(2131361910, view);
        if (progressBar != null) {
            id = 2131361980;
            Button button = (Button) ViewFinder.find(2131361980, view);
            if (button != null) {
                id = 2131362018;
                if ((CardView) ViewFinder.find(2131362018, view) != null) {
                    id = 2131362141;
                    if ((ConstraintLayout) ViewFinder.find(2131362141, view) != null) {
                        id = 2131362461;
                        if ((ImageView) ViewFinder.find(2131362461, view) != null) {
                            id = 2131362471;
                            if ((ImageView) ViewFinder.find(2131362471, view) != null) {
                                id = 2131362472;
                                ImageView imageView = (ImageView) ViewFinder.find(2131362472, view);
                                if (imageView != null) {
                                    id = 2131362683;
                                    if ((LinearLayout) ViewFinder.find(2131362683, view) != null) {
                                        id = 2131362721;
                                        if ((LottieAnimationView) ViewFinder.find(2131362721, view) != null) {
                                            id = 2131363584;
                                            if ((TextView) ViewFinder.find(2131363584, view) != null) {
                                                id = 2131363593;
                                                if ((TextView) ViewFinder.find(2131363593, view) != null) {
                                                    // The cast assumes the layout root is a
                                                    // ConstraintLayout. Only four of the checked views
                                                    // are kept in the binding.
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
        // id still holds the ID of the lookup that returned null, so the message names the first
        // missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        Handler handler = new Handler(Looper.getMainLooper());
        binding.progressBar.setLinearCheckInfoState(true);
        // The views are kept in fields so onClick can match the clicked view by identity.
        bornTipsTarget = binding.imageView;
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
        // The base handler runs first for every click.
        super.onClick(v);
        if (v == voiceStyleButton) {
            new PopVoiceStyleSelectorV2(this).showPopupWindow();
            return;
        }
        if (v == bornTipsTarget) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int locationX = location[0];
            int locationY = location[1];
            // Built on the first tap and reused on later taps.
            if (bornTipsPopup == null) {
                bornTipsPopup = new PopVideoBornTips(this);
            }
            // 以图标在屏幕上的位置作为弹窗锚点
            BasePopupWindow popup = bornTipsPopup;
            // A 1×1 px rectangle at the icon's top-left corner on screen. For example, location
            // (120, 480) gives (120, 480, 121, 481).
            popup.showPopupWindow(locationX, locationY);
            return;
        }
    }
}
