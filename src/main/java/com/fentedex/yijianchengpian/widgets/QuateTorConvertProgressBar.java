/*
 * Shows a conversion progress bar with a movable tag above it that carries the percentage or a
 * status text, an info text under the tag and a clickable check-info row under that. The
 * constructor reads style, mode and info height from attributes, inflates the item layout, checks
 * that each required child exists and keeps references to the parts it moves. Callers set progress
 * or state through updateProgress, updateState, setExpireProgress and the setters. Most of these
 * request a layout, and onLayout then places the bar, tag, info text and check-info row by hand
 * from the current progress. Taps on the tag or the check-info row open popups anchored in this
 * view.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.AppLogger;

import app.ui.binding.ProgressBinding;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopVideoFailReason;
import com.fentedex.yijianchengpian.pop.PopWatchProgressWindow;
import app.init.AppInitializer;
import app.quatetor.view.ConvertProgressDismissListener;

import views.ViewFinder;

public class QuateTorConvertProgressBar extends FrameLayout implements View.OnClickListener {

    /**
     * Popups are created on first use with the current activity and reused for later taps.
     */
    public PopWatchProgressWindow pop;

    public PopVideoFailReason failReasonPop;

    /**
     * A style of 1 selects the _v background drawables in updateState; a mode of 0 hides the info
     * text and check-info row at construction.
     */
    public int style = 0;
    public int mode = 0;
    public Context ctx;
    /**
     * Height in pixels given to the percentage text view, dp_20 by default.
     */
    public int infoHeight;
    public ProgressBinding binding;
    public ProgressBar progressBar;
    public TextView progressTextView;
    public TextView infoTextView;
    public LinearLayout checkInfoLayout;
    public ConstraintLayout llTag;

    public QuateTorConvertProgressBar(Context context) {
        this(context, null);
    }

    public QuateTorConvertProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorConvertProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ctx = (Context) ContextToastHelper.checkNotNull(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuateTorConvertProgressBar);
        style = typedArray.getInt(2, style);
        infoHeight = typedArray.getDimensionPixelSize(1, infoHeight = (int) context.getResources().getDimension(R.dimen.dp_20));
        mode = typedArray.getInt(0, mode);
        // TypedArray is AutoCloseable from API 31, so close() is used there and recycle() on older
        // versions; both release it after the three reads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            typedArray.close();
        } else {
            typedArray.recycle();
        }
        // The inflated root is not attached here; addView adds it only after every required child
        // is found.
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.dw_item_convert_progress, this, false);
        //逐个查找必需的控件，缺少时抛出异常
        int missingId = R.id.iv_fail_reason;
        ImageView failReasonIcon = (ImageView) ViewFinder.find(R.id.iv_fail_reason, contentView);
        if (failReasonIcon != null) {
            missingId = R.id.group_convert_fail;
            if ((Group) ViewFinder.find(R.id.group_convert_fail, contentView) != null) {
                missingId = R.id.iv_check_info;
                ImageView checkInfoIcon = (ImageView) ViewFinder.find(R.id.iv_check_info, contentView);
                if (checkInfoIcon != null) {
                    missingId = R.id.iv_convert_tag;
                    if ((ImageView) ViewFinder.find(R.id.iv_convert_tag, contentView) != null) {
                        missingId = R.id.ll_check_info;
                        LinearLayout layout = (LinearLayout) ViewFinder.find(R.id.ll_check_info, contentView);
                        if (layout != null) {
                            missingId = R.id.pb_convert_progress;
                            ProgressBar bar = (ProgressBar) ViewFinder.find(R.id.pb_convert_progress, contentView);
                            if (bar != null) {
                                missingId = R.id.tv_convert_info;
                                TextView infoText = (TextView) ViewFinder.find(R.id.tv_convert_info, contentView);
                                if (infoText != null) {
                                    missingId = R.id.tv_convert_progress;
                                    TextView progressText = (TextView) ViewFinder.find(R.id.tv_convert_progress, contentView);
                                    if (progressText != null) {
                                        missingId = R.id.cl_convert_tag;
                                        ConstraintLayout tagLayout = (ConstraintLayout) ViewFinder.find(R.id.cl_convert_tag, contentView);
                                        if (tagLayout != null) {
                                            binding = new ProgressBinding((ConstraintLayout) contentView, failReasonIcon,
                                                    checkInfoIcon, layout, bar, infoText, progressText, tagLayout);
                                            progressBar = bar;
                                            progressTextView = progressText;
                                            infoTextView = infoText;
                                            checkInfoLayout = layout;
                                            llTag = tagLayout;
                                            // The percentage text gets the configured infoHeight
                                            // as its layout height.
                                            ViewGroup.LayoutParams layoutParams = progressText.getLayoutParams();
                                            layoutParams.height = infoHeight;
                                            progressTextView.setLayoutParams(layoutParams);
                                            // In mode 0 both views are GONE, though onLayout still
                                            // positions them.
                                            if (mode == 0) {
                                                infoTextView.setVisibility(GONE);
                                                checkInfoLayout.setVisibility(GONE);
                                            }
                                            checkInfoLayout.setOnClickListener(this);
                                            llTag.setOnClickListener(this);
                                            // Only a fully resolved layout is added; the return
                                            // skips the exception below.
                                            addView(binding.root);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the ID into its
        // package:type/name form for the message.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // After super places the children, the code below repositions each one by hand and resets
        // the bar's background tint on every pass.
        super.onLayout(changed, left, top, right, bottom);
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(ctx.getColor(R.color.colorLightGray40)));

        int progress = progressBar.getProgress();
        // thumb is the tag's slot width, its measured width plus 8 px; the bar is centred
        // vertically on the tag's measured height and spans the full view width.
        int thumb = llTag.getMeasuredWidth() + 8;
        int height = llTag.getMeasuredHeight();

        //布局进度条
        int left1 = 0;
        int barHeight = progressBar.getMeasuredHeight();
        int top1 = height / 2 - barHeight / 2;
        int right1 = getMeasuredWidth();
        int bottom1 = top1 + barHeight;
        progressBar.layout(left1, top1, right1, bottom1);

        //布局新进度标签
        int tag_right = progress * right1 / progressBar.getMax() + 8;
        // The tag's right edge follows the progress: with a width of 1000, max 100, progress 50
        // and a 120 px tag, tag_right = 500 + 8 = 508 and thumb = 128, giving tag_left 380,
        // shifted to 388, so the tag is 120 px wide. At progress 0, tag_right rises to 128 and the
        // tag sits at 0..128; past the right edge it is pinned to 872..1000. getMax() must not be
        // 0, since the integer division would throw.
        if (tag_right < thumb) {
            tag_right = thumb;
        }
        int tag_left = tag_right - thumb;
        int tag_top = llTag.getMeasuredHeight();
        if (tag_left > 0) {
            tag_left += 8;
        }
        if (tag_right >= right1) {
            tag_right = right1;
            tag_left = right1 - thumb;
        }
        llTag.layout(tag_left, 0, tag_right, tag_top);

        //布局底部提示信息
        int text_top = infoTextView.getMeasuredHeight();
        // The info text is centred under the tag's centre, tag_left + thumb / 2, falls back to x 0
        // when half its width does not fit to the left, is pulled in from the right edge and sits
        // directly below the tag.
        int text_left = thumb / 2 + tag_left;
        if (text_left > (infoTextView.getMeasuredWidth() / 2)) {
            text_left -= infoTextView.getMeasuredWidth() / 2;
        } else {
            text_left = 0;
        }
        int text_right = text_left + infoTextView.getMeasuredWidth();
        if (text_right >= right1) {
            text_right = right1;
            text_left = right1 - infoTextView.getMeasuredWidth();
        }
        int text_bottom = llTag.getBottom() + text_top;
        infoTextView.layout(text_left, llTag.getBottom(), text_right, text_bottom);

        //布局提示广告
        int checkInfo_top = checkInfoLayout.getMeasuredHeight();
        // The check-info row is centred within the info text's horizontal span, placed below it,
        // then pulled in from the right edge.
        int checkInfo_left = (text_right - text_left - checkInfoLayout.getMeasuredWidth()) / 2;
        checkInfo_left += text_left;
        int checkInfo_right = checkInfo_left + checkInfoLayout.getMeasuredWidth();
        int checkInfo_bottom = text_bottom + checkInfo_top;
        if (checkInfo_right >= right1) {
            checkInfo_right = right1;
            checkInfo_left = right1 - checkInfoLayout.getMeasuredWidth();
        }
        checkInfoLayout.layout(checkInfo_left, text_bottom, checkInfo_right, checkInfo_bottom);
    }

    /**
     * Sets the popup's reasonView right margin to half the tag width minus 30 px, e.g. 30 for a
     * 120 px tag, skipping this when the result is not positive, then shows the popup anchored on
     * the tag.
     */
    private void showVideoMakeFailReason() {
        int width = llTag.getWidth();
        AppLogger.logDebug("xyq showVideoMakeFailReason_width=" + width);
        if (failReasonPop == null) {
            failReasonPop = new PopVideoFailReason(AppInitializer.getCurrentActivity());
        }
        int rightMargin = width / 2 - 30;
        View arrowView = failReasonPop.reasonView;
        if (arrowView != null && rightMargin > 0) {
            ((ConstraintLayout.LayoutParams) arrowView.getLayoutParams()).rightMargin = rightMargin;
        }
        failReasonPop.showPopupWindow(llTag);
    }

    @Override
    public final void onClick(View v) {
        // A tap on the check-info row opens the progress popup anchored on binding.textView,
        // attaches a new dismiss listener each time and sets binding.imageView3 to the iv_error
        // drawable.
        if (v == checkInfoLayout) {
            TextView anchor = binding.textView;
            if (pop == null) {
                pop = new PopWatchProgressWindow(AppInitializer.getCurrentActivity());
            }
            pop.setOnDismissListener(new ConvertProgressDismissListener(this, anchor));
            pop.showPopupWindow(anchor);
            binding.imageView3.setImageResource(R.drawable.iv_error);
        } else if (v == llTag) {
            // The tag opens the fail reason only while binding.imageView is visible, which
            // updateState allows only for a failed or expired state with a non-empty reason.
            if (binding.imageView.getVisibility() == VISIBLE) {
                showVideoMakeFailReason();
            }
        }
    }

    /**
     * New text can change the info view's width, so the layout pass re-centres it under the tag.
     */
    public void setTvProgressInfo(String progressInfo) {
        infoTextView.setText(progressInfo);
        requestLayout(); // 请求重新布局
        postInvalidate(); // 在UI线程中重绘视图
    }

    /**
     * INVISIBLE rather than GONE keeps the row measured and placed by onLayout while hidden.
     */
    public void setLinearCheckInfoState(boolean show) {
        if (show) {
            checkInfoLayout.setVisibility(VISIBLE);
        } else {
            checkInfoLayout.setVisibility(INVISIBLE);
        }
        requestLayout(); // 请求重新布局
        postInvalidate(); // 在UI线程中重绘视图
    }

    /**
     * Shows the row only when scheduleImgUrl is non-empty, and a null URL counts as empty; unlike
     * the boolean overload, this one requests no layout pass.
     */
    public void setLinearCheckInfoState(VideoListEntity item) {
        if (TextUtils.isEmpty(item.scheduleImgUrl)) {
            checkInfoLayout.setVisibility(INVISIBLE);
        } else {
            checkInfoLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets normal, not failed, progress with an empty error reason; the label becomes e.g. 45%.
     */
    public void setProgress(int progress) {
        updateProgress(progress, false, "");
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    /**
     * Text and tint are set before the bar value; the requested layout then moves the tag to the
     * new progress.
     */
    public final void updateProgress(int progress, boolean fail, String errorReason) {
        updateState(progress + "%", errorReason, fail, false);
        progressBar.setProgress(progress);
        requestLayout();
        postInvalidate();
    }

    /**
     * fail takes precedence over expire. Both replace the label with a fixed status text, tint the
     * bar and switch the tag background, choosing the _v drawables when style is 1.
     * binding.imageView is shown only when fail or expire comes with a non-empty errorReason, and
     * is hidden in the normal state.
     */
    public final void updateState(String label, String errorReason, boolean fail, boolean expire) {
        progressTextView.setText(label);
        if (fail) {
            progressTextView.setText("转换失败");
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#BF3535")));
            int res = style == 1 ? R.drawable.transparent_frame_fail_v : R.drawable.transparent_frame_fail;
            llTag.setBackgroundResource(res);
            if (TextUtils.isEmpty(errorReason)) {
                binding.imageView.setVisibility(GONE);
            } else {
                binding.imageView.setVisibility(VISIBLE);
            }
        } else {
            if (expire) {
                progressTextView.setText("视频过期");
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#797979")));
                int res = style == 1 ? R.drawable.transparent_frame_expire_v : R.drawable.transparent_frame_expire;
                llTag.setBackgroundResource(res);
                if (TextUtils.isEmpty(errorReason)) {
                    binding.imageView.setVisibility(GONE);
                } else {
                    binding.imageView.setVisibility(VISIBLE);
                }
            } else {
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#5B88FE")));
                int res = style == 1 ? R.drawable.transparent_frame_v : R.drawable.transparent_frame;
                llTag.setBackgroundResource(res);
                binding.imageView.setVisibility(GONE);
            }
        }
        requestLayout(); // 请求重新布局
        postInvalidate(); // 在UI线程中重绘视图
    }

    /**
     * The expired state keeps the bar at the given progress while the tag shows the expired text
     * instead of the percentage.
     */
    public void setExpireProgress(int progress) {
        updateState(progress + "%", "", false, true);
        progressBar.setProgress(progress);
        requestLayout();
        postInvalidate();
    }

    /**
     * No layout is requested here; the tag position uses the new max at the next layout pass, e.g.
     * after setProgress.
     */
    public void setMaxProgress(int max) {
        progressBar.setMax(max);
    }
}
