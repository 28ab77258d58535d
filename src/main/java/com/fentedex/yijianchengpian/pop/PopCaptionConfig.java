/*
 * Edits subtitle appearance through a horizontal list of caption styles, a position slider and a
 * size slider, all mirrored live on a preview text view. The slider callbacks update
 * captionPosition and captionSize, and tapping a style sets the adapter's selected index and the
 * preview colors. On confirm, getCaptionText turns the three values into a short summary shown on
 * the calling activity, and the same values are written into the saved last-task JSON when one
 * exists. Outside taps and back presses do not close it.
 */
package com.fentedex.yijianchengpian.pop;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.misc.CaptionStyleAdapter;
import animator.PopAnimatorBuilder;
import animstyle.AnimationStyle;
import app.init.AppInitializer;
import json.JsonParser;
import app.adapter.ItemViewHolder;
import app.subtitle.CaptionStyle;

import com.fentedex.baselib.entities.LastVideoSetEntity;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ui.CaptionConfigCallback;
import com.fentedex.yijianchengpian.widgets.QuateTorCaptionConfigView;
import com.fentedex.yijianchengpian.widgets.QuateTorContentSeekBar;

import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class PopCaptionConfig extends BasePopupWindow implements View.OnClickListener, ItemViewHolder.ItemClickCallback {

    public ImageView closeView;
    public QuateTorCaptionConfigView captionPreview;
    public RecyclerView styleList;
    public QuateTorContentSeekBar positionSeekBar, sizeSeekBar;
    public TextView confirmView;
    public CaptionStyleAdapter styleAdapter;
    public OnCaptionConfigListener listener;

    /**
     * 字号，默认 18
     */
    public int captionSize = 18;
    /**
     * Whole-number slider value that getCaptionText sorts into five location labels; the default 0
     * counts as bottom.
     */
    public int captionPosition;

    public PopCaptionConfig(Context context) {
        super(context);
        setContentView(q());
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setBackgroundColor(context.getColor(R.color.popup_mask_bg_dark));
    }

    @Override
    public final void onViewCreated(View view) {
        closeView = view.findViewById(R.id.closeBgmSelectorImg);
        final FrameLayout previewLayout = view.findViewById(R.id.previewLayout);
        captionPreview = view.findViewById(R.id.previewCaptionText);
        styleList = view.findViewById(R.id.labelListRv);
        positionSeekBar = view.findViewById(R.id.positionSeekBar);
        sizeSeekBar = view.findViewById(R.id.sizeSeekBar);
        confirmView = view.findViewById(R.id.confirmCaptionTv);

        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        positionSeekBar.setOnSeekBarProgressCallback(new QuateTorContentSeekBar.NoOpProgressCallback() {
            @Override
            public final void onProgressChanged(float newValue) {
                // The cast truncates, so 49.9 becomes 49 (lower-middle), while the preview still
                // receives the exact float.
                captionPosition = (int) newValue;
                AppLogger.logInfo("当前位置信息 = " + captionPosition);
                captionPreview.setCaptionLocationRatio(newValue); // 预览字幕同步更改位置
            }
        });

        sizeSeekBar.setOnSeekBarProgressCallback(new QuateTorContentSeekBar.NoOpProgressCallback() {
            @Override
            public final void onProgressChanged(float newValue) {
                // The value is rounded rather than truncated, so 18.6 gives size 19, and the
                // preview uses that rounded size.
                captionSize = Math.round(newValue);
                captionPreview.setCaptionTextSize(captionSize);
                AppLogger.logInfo("当前字号信息 = " + captionSize);
            }
        });

        Activity activity = AppInitializer.getCurrentActivity();

        // Each popup lists the styles from the shared static CaptionStyle.captionStyleList, and
        // the selection is tracked by index in the adapter.
        List<CaptionStyle> styles = CaptionStyle.captionStyleList;
        styleAdapter = new CaptionStyleAdapter(activity);
        styleAdapter.replaceItems(styles);
        styleAdapter.itemClickCallback = this;
        styleList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        styleList.setAdapter(styleAdapter);

    }

    // 返回字幕配置描述，例如：标准字/18号字/底部；无字幕时只返回风格名称
    public final String getCaptionText() {
        // The style is read through the adapter's selectedIndex, which onItemClick updates, so the
        // summary reflects the last tapped style.
        CaptionStyle captionStyle = (CaptionStyle) styleAdapter.items.get(styleAdapter.selectedIndex);
        String styleName = captionStyle.styleName;
        int size = captionSize;
        if (getSelectedStyle() == CaptionStyle.NO_CAPTION) {
            return styleName;
        } else {
            String location;
            // Bucket boundaries are: below 5 is bottom, 5 to 49 is lower-middle, exactly 50 is
            // middle, 51 to 99 is upper-middle, and 100 or more is top. For example, style name A
            // with size 18 and position 30 gives A/18号字/中部靠下.
            if (captionPosition < 5) {
                location = "底部";
            } else if (captionPosition < 50) {
                location = "中部靠下";
            } else if (captionPosition == 50) {
                location = "中部";
            } else if (captionPosition < 100) {
                location = "中部靠上";
            } else {
                location = "顶部";
            }
            return String.format(Locale.CHINA, "%s/%s号字/%s", styleName, size, location);
        }
    }

    public final CaptionStyle getSelectedStyle() {
        return (CaptionStyle) styleAdapter.items.get(styleAdapter.selectedIndex);
    }

    public final void applyCaptionColors(CaptionStyle style) {
        // NO_CAPTION hides the preview text by making both fill and outline a transparent color
        // resource. Other styles parse their stored color strings with Color.parseColor, which
        // throws IllegalArgumentException for an unparseable string.
        if (style == CaptionStyle.NO_CAPTION) {
            Context context = AppInitializer.getCurrentActivity();
            captionPreview.setTextInnerColor(context.getColor(R.color.customTransparentColor));
            captionPreview.setTextOutColor(context.getColor(R.color.customTransparentColor));
        } else {
            captionPreview.setTextInnerColor(Color.parseColor(style.innerColor));
            captionPreview.setTextOutColor(Color.parseColor(style.outColor));
        }
    }

    @Override
    public final void onItemClick(ItemViewHolder itemViewHolder, Object item, int position) {
        CaptionStyle style = (CaptionStyle) item;
        // The index is stored before notifying, so rebinding highlights the new row; the adapter's
        // items are expected to be CaptionStyle objects.
        styleAdapter.selectedIndex = position;
        styleAdapter.notifyDataSetChangedOnMain();
        applyCaptionColors(style);
    }

    @Override
    public final void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else if (v == confirmView) {
            // Without a listener, confirm does nothing and the panel stays open. The listener must
            // be a CaptionConfigCallback, because its activity binding receives the summary text.
            if (listener == null) return;
            String captionContent = getCaptionText();
            CaptionConfigCallback callback = (CaptionConfigCallback) listener;
            AppLogger.logError("更新字幕配置 当前线程 = " + Thread.currentThread().getName());
            AppLogger.logError("更新字幕配置 = " + captionContent);
            callback.activity.binding.captionConfigTv.setText(captionContent);

            // Only an existing saved task is updated: it is parsed, its style id, fill and outline
            // colors, summary, position and size are replaced, and it is serialized again. With no
            // saved JSON, only the summary text changes before the panel dismisses.
            if (!TextUtils.isEmpty(PrefsHelper.getLastVideoTaskSet())) {
                final JsonParser jsonParser = new JsonParser();
                LastVideoSetEntity entity = jsonParser.fromJson(LastVideoSetEntity.class, PrefsHelper.getLastVideoTaskSet());
                entity.captionStyleId = getSelectedStyle().styleId;
                entity.fontColor = getSelectedStyle().innerColor;
                entity.borderColor = getSelectedStyle().outColor;
                entity.captionConfigContent = captionContent;
                entity.setSubtitlePosition(captionPosition);
                entity.setSubtitleSize(captionSize);
                String newJson = jsonParser.toJson(entity);
                AppLogger.logError("开始任务的参数 JSON 数据 = " + newJson);
                // commit() writes synchronously, so the updated JSON is stored before dismiss()
                // runs.
                PrefsHelper.getPrefs().edit().putString("RECORD_LAST_VIDEO_TASK_SET", newJson).commit();
            }
            dismiss();
        }
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder popAnimatorBuilder = new PopAnimatorBuilder();
        popAnimatorBuilder.withStyle(AnimationStyle.DISMISS);
        return popAnimatorBuilder.toDismiss();
    }

    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder popAnimatorBuilder = new PopAnimatorBuilder();
        popAnimatorBuilder.withStyle(AnimationStyle.SHOW);
        return popAnimatorBuilder.toShow();
    }

    public final View q() {
        return createPopupById(R.layout.lt_caption_config_panel);
    }

    public interface OnCaptionConfigListener {
    }
}
