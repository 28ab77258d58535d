/*
 * Shows the user-agreement and privacy-policy consent popup with a dim background and fade
 * animations. onViewCreated turns the two bracketed titles in the description into colored links
 * through SpanTextBuilder. It also turns off outside-tap and back-press dismissal. Agreeing runs
 * app initialization through the listener, which must be a SplashActivity, then stores
 * protocol_agree = true and dismisses. Disagreeing calls finish on the context. Taps that
 * ImageLoadUtils.isFastClick flags are dropped.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.ImageLoadUtils;

import app.device.DeviceInfoHelper;
import app.init.AppInitializer;
import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.SpanTextBuilder;
import com.fentedex.yijianchengpian.ui.SplashActivity;

import k3.FadeAnimationBuilder;
import animstyle.AnimationStyle;

import razerdp.basepopup.BasePopupWindow;

public class PopProtocol extends BasePopupWindow implements View.OnClickListener {
    /**
     * Must be a SplashActivity; when it is null the agree button does nothing, not even dismiss.
     */
    public ProtocolListener listener;
     public PrefsHelper prefs;
    public TextView agreeText, disagreeText;
    public TextView descText;

    public PopProtocol(Context context) {
        super(context);
        setContentView(q());
        setBackgroundColor(context.getColor(R.color.color_trans_black_80));

    }


    public interface  ProtocolListener {
        void onProtocolAgreed();
    }

    @Override
    public final Animation onCreateShowAnimation() {
       FadeAnimationBuilder builder = new FadeAnimationBuilder();
       builder.with(AnimationStyle.SHOW);
        return builder.buildShow();
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        FadeAnimationBuilder builder = new FadeAnimationBuilder();
        builder.with(AnimationStyle.DISMISS);
        return builder.buildDismiss();
    }


    @Override
    public final void onViewCreated(View contentView) {
        agreeText = contentView.findViewById(R.id.tv_protocol_agree);
        descText = contentView.findViewById(R.id.tv_protocol_desc);
        disagreeText = contentView.findViewById(R.id.tv_protocol_disagree);
        prefs = PrefsHelper.getInstance();
        // The description comes from the layout's own text. The builder gets that text together
        // with the two titles to mark.
        String desc = descText.getText().toString();
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        spanTextBuilder.context = getContext();
        spanTextBuilder.targetView = descText;
        spanTextBuilder.setText(desc);
        spanTextBuilder.firstText = "《用户协议》";
        spanTextBuilder.secondText = "《隐私政策》";
        UserManage.checkOppoUserAgreement();
        UserManage.checkOppoChannel();
        spanTextBuilder.setLinks("https://xy.apphost.example/AiUserAgreement?a=yjcp", "https://xy.apphost.example/privacyAgreement?a=yjcp&t=5");
        // Both link spans get the color color_BE7DFC.
        spanTextBuilder.applyColorToBoth(getContext().getColor(R.color.color_BE7DFC));
        spanTextBuilder.show();


        agreeText.setOnClickListener(this);
        disagreeText.setOnClickListener(this);
        // With outside taps and back press off, only the two buttons can close or act on the
        // popup.
        setBackPressEnable(false);
        setOutSideDismiss(false);
      }
    public final View q() {
        return createPopupById(R.layout.pop_protocol);    }

        @Override
        public final void onClick(View v) {
            // When ImageLoadUtils.isFastClick(v) returns true, the click is ignored.
            if(ImageLoadUtils.isFastClick(v))return;
            if (v == agreeText){
                if (listener == null) return;
            // The agreed flag is written only after initAfterAgree, DeviceInfoHelper.of and
            // initApp have run, so if one of them throws, the flag is not saved.
            SplashActivity activity = (SplashActivity) listener;
            AppInitializer.initAfterAgree();
            DeviceInfoHelper.of(activity, activity);
            activity.initApp();
            // apply() writes the preference asynchronously; dismiss follows immediately.
            PrefsHelper.getPrefs().edit().putBoolean("protocol_agree", true).apply();
                dismiss();
            } else if (v == disagreeText){
                getContext().finish();
            }
        }
}
