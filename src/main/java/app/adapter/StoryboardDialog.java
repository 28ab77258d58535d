/*
 * Base bottom dialog for adjusting a storyboard frame; it binds its layout views into a
 * DialogAdjustPicDescribe subclass and fills them from that subclass's storyBoard entity. The
 * constructor attaches an owner activity. onCreate inflates the layout, and onStart, which runs
 * after it, looks up the views, wires the click and media listeners, and picks an image or video
 * preview. dismiss only proceeds while the owner activity is alive. show avoids showing twice and
 * adjusts the window flags around the real show.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;

import app.init.AppInitializer;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.DialogAdjustPicDescribe;
import com.fentedex.yijianchengpian.pop.KeyboardHeightListener;
import com.fentedex.yijianchengpian.pop.VideoCompletionListener;
import com.fentedex.yijianchengpian.pop.VideoPreparedListener;

import text.TextBuilder;

// 分镜调整弹窗的基类
public abstract class StoryboardDialog extends Dialog {

	// 创建 Dialog 时调用
	public StoryboardDialog(Context context) {
		super(context, com.fentedex.baselib.R.style.NormalDialog);
		// Falls back to the app's current activity as owner, because dismiss below does nothing
		// while no owner activity is set.
		if (getOwnerActivity() == null && AppInitializer.getCurrentActivity() != null) {
			setOwnerActivity(AppInitializer.getCurrentActivity());
		}
	}

	// 仅在宿主 Activity 仍存活时关闭
	@Override
	public void dismiss() {
		// Skips dismissing when the owner is missing, destroyed or finishing; any exception from
		// the framework dismiss is swallowed, so the caller never sees it.
		if (getOwnerActivity() != null && !getOwnerActivity().isDestroyed() && !getOwnerActivity().isFinishing()) {
			try {
				super.dismiss();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adjust_pic_describe_main);
	}

	// Dialog 启动时绑定视图并填充分镜数据
	@Override
	public final void onStart() {
		super.onStart();
		// The cast assumes every instance is a DialogAdjustPicDescribe; any other subclass makes
		// onStart throw ClassCastException.
		DialogAdjustPicDescribe _this = (DialogAdjustPicDescribe) this;
		Window window = _this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();

		// 设置宽度和高度
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		ConstraintLayout rootView = _this.findViewById(R.id.rootView);
		_this.maskView = _this.findViewById(R.id.dialogMask);
		_this.scrollText = _this.findViewById(R.id.dialogScrollingText);
		_this.videoCard = _this.findViewById(R.id.videoCard);
		_this.closeButton = _this.findViewById(R.id.closeDialog);
		_this.previewImage = _this.findViewById(R.id.previewImage);
		_this.describeInput = _this.findViewById(R.id.describeInput);
		_this.hintText = _this.findViewById(R.id.hintText);
		_this.videoView = _this.findViewById(R.id.previewVideo);
		_this.loadingWidget = _this.findViewById(R.id.LoadingWidget);
		_this.confirmButton = _this.findViewById(R.id.confirmButton);
		_this.pointsView = _this.findViewById(R.id.points);
		_this.tipText = _this.findViewById(R.id.tv_tip_videoRefresh);
		_this.closeButton.setOnClickListener(_this);
		_this.confirmButton.setOnClickListener(_this);
		AiStoryBoardEntity storyBoard = _this.storyBoard;
		_this.type = storyBoard.modifyType;
		String imgUrl = storyBoard.imgUrl;
		String videoUrl = storyBoard.videoUrl;
		// An empty video URL forces image mode: modifyType 2 with an empty videoUrl becomes type
		// 1, while modifyType 2 with a URL stays at 2 and plays video.
		if (TextUtils.isEmpty(videoUrl)) {
			_this.type = 1;
		}
		if (_this.type > 1) {
			_this.previewImage.setVisibility(View.GONE);
			_this.videoView.setVisibility(View.VISIBLE);
			_this.loadingWidget.setVisibility(View.VISIBLE);

			if (TextUtils.isEmpty(videoUrl)) {
				Toast.makeText(_this.context, "视频链接有误，请重新生成", Toast.LENGTH_SHORT).show();
			} else {
				AppLogger.logError("动态视频链接 = " + videoUrl);
				// The completion and prepared listeners are attached before start is called, so
				// they are in place when playback begins.
				_this.videoView.setVideoURI(Uri.parse(videoUrl));
				_this.videoView.setOnCompletionListener(new VideoCompletionListener(_this));
				_this.videoView.setOnPreparedListener(new VideoPreparedListener(_this));
				_this.videoView.start();
				_this.tipText.setText("重新生成");
			}
		} else {
			_this.loadingWidget.setVisibility(View.GONE);
			_this.videoView.setVisibility(View.GONE);
			_this.previewImage.setVisibility(View.VISIBLE);
			ImageLoadUtils.loadUrlImage(_this.context, _this.previewImage, imgUrl, true);
		}
		// Both text fields are filled in both modes, after the preview has been chosen.
		_this.describeInput.setText(storyBoard.screenDescription);
		_this.hintText.setText(TextBuilder.of("画面旁白：\n").append(storyBoard.storyboard).toString());
		_this.pointsView.setVisibility(View.GONE);
		// The root view is handed to the global layout listener so it can react when the layout
		// changes.
		ViewTreeObserver vto = rootView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new KeyboardHeightListener(_this, rootView));
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	// 移除 View 时调用
	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	// 以沉浸式方式显示，隐藏状态栏与导航栏
	@Override
	public void show() {
		// Returns early so that an already visible dialog is not shown again and its window flags
		// are not reset.
		if (isShowing()) return;
		try {
			// A flag is set before super.show, and the not-focusable flag is cleared only after
			// the decor view's system UI visibility is applied; on any exception the dialog is
			// still shown plainly and the stack trace is printed.
			getWindow().setFlags(8,
					8);
			super.show();
			getWindow().getDecorView().setSystemUiVisibility(5894);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		} catch (Exception e) {
			super.show();
			e.printStackTrace();
		}
	}
}
