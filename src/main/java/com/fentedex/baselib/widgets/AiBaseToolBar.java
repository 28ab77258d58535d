/*
 * A toolbar view with a back button and a title, inflated from a layout whose close image, title
 * text and top background must all exist, or the constructor throws. XML attributes set the title
 * text, size, style and color, the back icon, the background and a light theme, and the setters
 * change some of these afterwards. Tapping the back button finishes the Activity the view was
 * created with.
 */
package com.fentedex.baselib.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.ViewSizeUtils;

import views.ViewFinder;

import bindings.FragmentInspirationBinding;

/**
 * 通用的 ToolBar，点击返回按钮关闭当前页面
 */
public class AiBaseToolBar extends FrameLayout implements View.OnClickListener {

	/**
	 * Cast to Activity in onClick, so the bar must be built from an Activity context or a tap
	 * throws ClassCastException.
	 */
	public final Context activity;
	public FragmentInspirationBinding toolBarBinding;

	public ImageView backButton;
	public TextView titleView;
	/**
	 * Held in pixels and converted to sp only when applied to the title.
	 */
	public int textSize = 0;
	public String toolBarTitle;

	public int backIconRes = R.mipmap.tab_return_btn;
	public int bgColor;
	public int backType = 0;

	public interface OnBackPressedInterceptor {
		void onBackPressed();
	}

	public void setOnBackPressedInterceptor(OnBackPressedInterceptor interceptor) {
	}

	public AiBaseToolBar(Context context) {
		this(context, null);
	}

	public AiBaseToolBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AiBaseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		activity = (Context) ContextToastHelper.checkNotNull(context);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiBaseToolBar);
		// 16dp in pixels is the fallback used when android:textSize is absent.
		textSize = ViewSizeUtils.dpToPx(16);
		toolBarTitle = typedArray.getString(R.styleable.AiBaseToolBar_android_text);

		// Only the exact BOLD value adds the bold span below; other styles, bold-italic included,
		// leave the title plain.
		int textStyle = typedArray.getInteger(R.styleable.AiBaseToolBar_android_textStyle, Typeface.NORMAL);

		textSize = typedArray.getDimensionPixelSize(R.styleable.AiBaseToolBar_android_textSize, textSize);
		int textColor = typedArray.getColor(R.styleable.AiBaseToolBar_android_textColor, context.getColor(R.color.color_gray_F6F6F6));
		// hasValue separates an explicit color from the default one, because only an explicit
		// color overrides the theme colors applied later.
		boolean hasTextColor = typedArray.hasValue(R.styleable.AiBaseToolBar_android_textColor);

		backIconRes = typedArray.getResourceId(R.styleable.AiBaseToolBar_barBackIconRes, backIconRes);
		bgColor = typedArray.getColor(R.styleable.AiBaseToolBar_barBgColor, bgColor);
		boolean hasBgColor = typedArray.hasValue(R.styleable.AiBaseToolBar_barBgColor);
		// Theme 1 switches the title and the back icon to light gray; any other value keeps the
		// dark default.
		int barTheme = typedArray.getInt(R.styleable.AiBaseToolBar_barTheme, 0);
		backType = typedArray.getInt(R.styleable.AiBaseToolBar_barBackType, backType);
		// Recycled before inflation; every attribute needed later has already been copied into a
		// field or a local.
		typedArray.recycle();


		// Inflated without attaching so the binding can be built first; the root is added with
		// addView at the end.
		View view = LayoutInflater.from(activity).inflate(R.layout.widget_layout_inter_base_tool_bar, this, false);

		// viewId always holds the id being looked up, so the exception below names the first
		// missing view.
		int viewId = R.id.img_page_close;
		ImageView imgPageClose = (ImageView) ViewFinder.findChildViewById(viewId, view);

		if (imgPageClose != null) {
			viewId = R.id.tv_tool_bar_title;
			TextView tvToolBarTitle = (TextView) ViewFinder.findChildViewById(viewId, view);

			if (tvToolBarTitle != null) {
				viewId = R.id.view_top_bg;
				View viewTopBg = ViewFinder.findChildViewById(viewId, view);

				if (viewTopBg != null) {
					toolBarBinding = new FragmentInspirationBinding((ConstraintLayout)view, imgPageClose, tvToolBarTitle, viewTopBg,0);

					backButton = imgPageClose;
					titleView = tvToolBarTitle;

					// Plain text is set first and replaced by a bold span only when asked, so a
					// null title still leaves the view empty.
					titleView.setText(toolBarTitle);

					// setTextSize takes sp, so pixels are divided by density. With 48px at density
					// 3 this gives 16 + 0.5 = 16.5, truncated to 16.
					titleView.setTextSize((int) (textSize/ViewSizeUtils.getDisplayMetrics2().density + 0.5f));
					if (textStyle == Typeface.BOLD && toolBarTitle != null) {

						SpannableString mSpanTitle = new SpannableString(toolBarTitle);

						StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

						mSpanTitle.setSpan(boldSpan, 0, toolBarTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						titleView.setText(mSpanTitle);
					}
					backButton.setOnClickListener(this);

					// Order matters: dark defaults, then the light theme, then an explicit text
					// color, with each later call winning; the explicit color changes only the
					// title, not the icon tint.
					titleView.setTextColor(activity.getColor(R.color.color_black_333));
					backButton.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.color_black_333)));
					// The tint list set just above stays in effect for the new image.
					backButton.setImageResource(backIconRes);
					if (barTheme == 1) { // 浅色文字与返回图标
						titleView.setTextColor(activity.getColor(R.color.color_gray_F6F6F6));
						backButton.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.color_gray_F6F6F6)));
					}
					if (hasTextColor) {
						titleView.setTextColor(textColor);
					}
					if (hasBgColor) {
						toolBarBinding.getRoot().setBackgroundColor(bgColor);
					}
					// When the bar is inflated from XML, the parent's addView replaces these
					// params with ones built from the layout attributes.
					setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

					addView(toolBarBinding.getRoot());

					return;
				}
			}
		}

		// Reached only when a lookup returned null; getResourceName turns the id into its resource
		// name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	@Override
	public final void onClick(View v) {
		((Activity)activity).finish();
	}

	/**
	 * Sets plain text, so a bold span applied from the bold text style is lost; titleView is
	 * non-null once the constructor has returned.
	 */
	public void setToolBarTitle(String title) {
		toolBarTitle = title;
		titleView.setText(title);
	}

	/**
	 * Colors the inflated root, the same view the barBgColor attribute colors.
	 */
	public void setBarBgColor(int color) {
		bgColor = color;
		toolBarBinding.getRoot().setBackgroundColor(color);
	}

	public void setBarBackIconRes(int res) {
		backIconRes = res;
		backButton.setImageResource(res);

	}

	/**
	 * Overrides the dark or light tint chosen at construction.
	 */
	public void setBackResTint(int tint) {
		backButton.setImageTintList(ColorStateList.valueOf(tint));
	}

	/**
	 * The same padding, in pixels, on all four sides.
	 */
	public void setBackResPadding(int padding) {
		backButton.setPadding(padding,padding,padding,padding);
	}
}
