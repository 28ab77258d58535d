/*
 * A subtitle settings popup. onViewCreated restores the saved position and size from the last
 * video task JSON, or checks bottom and medium when nothing is saved, and then attaches listeners.
 * onCheckedChanged previews a choice on captionView: a position changes its bottom padding and a
 * size changes its text size. Close and confirm both just dismiss, and nothing here writes the
 * choice back.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.init.AppInitializer;
import com.fentedex.baselib.entities.LastVideoSetEntity;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.widgets.QuateTorCaptionView;

import json.JsonParser;
import animator.PopAnimatorBuilder;
import animstyle.AnimationStyle;

import razerdp.basepopup.BasePopupWindow;

/**
 * 视频成片-字幕设置
 */
public class PopSubtitleSite extends BasePopupWindow implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    public ImageView closeButton;
    public QuateTorCaptionView captionView;
    public RadioGroup positionGroup;
    public RadioGroup sizeGroup;
    public RadioButton positionTopButton;
    public RadioButton positionBottomButton;
    public RadioButton positionMiddleButton;
    public RadioButton sizeLargeButton;
    public RadioButton sizeMediumButton;
    public RadioButton sizeSmallButton;
    public TextView confirmButton;
    
    protected PopSubtitleSite() {
        super((Context) null);
        setContentView(q());
    }

    @Override
    public final void onViewCreated(View contentView) {
        closeButton = contentView.findViewById(R.id.ic_delete);
        captionView = contentView.findViewById(R.id.caption_view);
        positionGroup = contentView.findViewById(R.id.rg_style);
        sizeGroup = contentView.findViewById(R.id.rg_size);
        positionTopButton = contentView.findViewById(R.id.rb_top);
        positionBottomButton = contentView.findViewById(R.id.rb_bottom);
        positionMiddleButton = contentView.findViewById(R.id.rb_middle);
        sizeLargeButton = contentView.findViewById(R.id.rb_large);
        sizeMediumButton = contentView.findViewById(R.id.rb_medium);
        sizeSmallButton = contentView.findViewById(R.id.rb_small);
        confirmButton = contentView.findViewById(R.id.tv_subtitle_done);
        // Listeners are attached only after this block, so these setChecked calls don't reach
        // onCheckedChanged. captionView keeps its layout padding and text size until the user
        // changes a choice.
        if (!TextUtils.isEmpty(PrefsHelper.getLastVideoTaskSet())) {
            String savedSubtitleSetting = PrefsHelper.getLastVideoTaskSet();
            JsonParser parser = new JsonParser();
            LastVideoSetEntity subtitleSetting = parser.fromJson(LastVideoSetEntity.class, savedSubtitleSetting);
            // Positions 0, 1 and 2 map to bottom, top and middle, and sizes 1, 2 and 3 to large,
            // medium and small. Any other saved value leaves that group with nothing checked.
            if (subtitleSetting.getSubtitlePosition() == 0) {
                positionBottomButton.setChecked(true);
            }
            if (subtitleSetting.getSubtitlePosition() == 1) {
                positionTopButton.setChecked(true);
            }
            if (subtitleSetting.getSubtitlePosition() == 2) {
                positionMiddleButton.setChecked(true);
            }
            if (subtitleSetting.getSubtitleSize() == 1) {
                sizeLargeButton.setChecked(true);
            }
            if (subtitleSetting.getSubtitleSize() == 2) {
                sizeMediumButton.setChecked(true);
            }
            if (subtitleSetting.getSubtitleSize() == 3) {
                sizeSmallButton.setChecked(true);
            }
        } else {
            positionBottomButton.setChecked(true);
            sizeMediumButton.setChecked(true);
        }
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        positionGroup.setOnCheckedChangeListener(this);
        sizeGroup.setOnCheckedChangeListener(this);
    }

    public final View q() {
        return createPopupById(R.layout.pop_subtitle_setting);
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == confirmButton) {

            dismiss();
        }
    }

    /**
     * The padding depends only on resId. Its dimension in pixels, truncated by the int cast (15.75
     * becomes 15), becomes the caption's bottom padding, and the other sides are set to 0.
     */
    public final void setSubtitlePadding(int position, int resId) {
        Activity activity = AppInitializer.getCurrentActivity();
        int topPercent = (int) activity.getResources().getDimension(resId);
        captionView.setPadding(0, 0, 0, topPercent);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // One listener serves both groups, and ids are matched against the buttons in this order.
        // A group whose check is cleared passes -1, which matches no button.
        if (checkedId == positionTopButton.getId()) {
            // Top uses dp_15, bottom dp_9 and middle dp_5 as the bottom padding.
            setSubtitlePadding(1, R.dimen.dp_15);
        } else if (checkedId == positionBottomButton.getId()) {
            setSubtitlePadding(0, R.dimen.dp_9);
        } else if (checkedId == positionMiddleButton.getId()) {
            setSubtitlePadding(2, R.dimen.dp_5);
        } else if (checkedId == sizeSmallButton.getId()) {
            // Sizes are set in dip: small 15, medium 17, large 19.
            captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        } else if (checkedId == sizeMediumButton.getId()) {
            captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        } else if (checkedId == sizeLargeButton.getId()) {
            captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
        }
    }

    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.setAnimStyle(AnimationStyle.SHOW);
        return builder.buildShowAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.setAnimStyle(AnimationStyle.HIDE);
        return builder.buildDismissAnimator();
    }
}
