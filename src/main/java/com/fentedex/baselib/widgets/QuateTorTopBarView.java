/*
 * A top bar that inflates its layout, checks that the history button, close button and title view
 * exist, and sets the title and the history button's visibility from XML attributes. Both buttons
 * route to onClick. Close finishes whatever activity AppInitializer reports as current. History
 * reads the task id and current entity from the board list activity held by the listener and opens
 * the history screen with them. The history button does nothing until setOnHistorySkipListener has
 * been called, and bind can later replace the title with a task's label.
 */
package com.fentedex.baselib.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.inputmethod.BoardHistorySkipListener;

import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardHistoryActivity;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;

import views.ViewFinder;

import app.ui.binding.QuateTorIdeaBaseWidgetBinding;

import app.init.AppInitializer;

/**
 * 顶部 ActionBar
 */
public class QuateTorTopBarView extends FrameLayout implements View.OnClickListener {
    public QuateTorIdeaBaseWidgetBinding binding;

    public ImageView closeButton;
    public ImageView historyButton;

    /** 是否需要展示历史记录 */
    public int historyToolVisible = View.VISIBLE;

    public QuateTorTopBarView(@NonNull Context context) {
        this(context, null);
    }

    public QuateTorTopBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public QuateTorTopBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context themeContext = (Context) ContextToastHelper.checkNotNull(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuateTorTopBarView);
        // This is null when pageTitle is absent from the XML, and TextView shows a null text as
        // empty.
        String pageTitle = typedArray.getString(R.styleable.QuateTorTopBarView_pageTitle);
        // 获取自定义属性 historyToolVisible
        historyToolVisible = typedArray.getInt(R.styleable.QuateTorTopBarView_historyToolVisible, historyToolVisible);
        typedArray.recycle();

        LayoutInflater inflater = LayoutInflater.from(themeContext);
        // The layout is inflated without attaching so its views can be checked first; the addView
        // call further down is what puts it on screen.
        View view = inflater.inflate(R.layout.layout_ai_box_top_bar_view, this, false);
        // viewId always holds the id looked up last, so when a lookup returns null the exception
        // below names that view.
        int viewId = R.id.img_history;
        ImageView imgHistory = (ImageView) ViewFinder.findChildViewById(viewId, view);
        if (imgHistory != null) {
            viewId = R.id.img_page_close;
            ImageView imgPageClose = (ImageView) ViewFinder.findChildViewById(viewId, view);
            if (imgPageClose != null) {
                viewId = R.id.tv_page_title;
                TextView tvPageTitle = (TextView) ViewFinder.findChildViewById(viewId, view);
                if (tvPageTitle != null) {
                    binding = new QuateTorIdeaBaseWidgetBinding((ConstraintLayout) view, imgHistory, imgPageClose, tvPageTitle);
                    closeButton = imgPageClose;
                    historyButton = imgHistory;
                    tvPageTitle.setText(pageTitle);
                    // 是否需要展示历史记录
                    historyButton.setVisibility(historyToolVisible);

                    // Both buttons share this view as their listener, and onClick tells them apart
                    // by reference.
                    closeButton.setOnClickListener(this);
                    historyButton.setOnClickListener(this);
                    addView(binding.rootView);
                    return;
                }
            }
        }
        // For example, a layout lacking img_page_close fails here with that id's full resource
        // name.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            // Finishes the activity that AppInitializer reports as current, rather than one found
            // through this view's context.
            Activity topActivity = AppInitializer.getCurrentActivity();
            topActivity.finish();
        } else if (v == historyButton) {
            // 跳转到历史记录页面 需要带上task_id参数过去
            if (historySkipListener == null) return;
            // The listener must be an BoardHistorySkipListener whose field a holds an AiChangeBoardListActivityV2; any
            // other listener throws ClassCastException here.
            AiChangeBoardListActivityV2 boardListActivity =
                    (AiChangeBoardListActivityV2) ((BoardHistorySkipListener) historySkipListener).activity;
            // Both values are read at click time, so the history screen gets whatever the list
            // activity holds at that moment.
            String taskId = boardListActivity.videoTaskId;
            AiStoryBoardEntity storyBoardEntity = boardListActivity.currentEntity;
            Activity topActivity = AppInitializer.getCurrentActivity();
            // The extras go under KEY_TASK_ID and KEY_BUNDLE_DATA, so any reader must use these
            // exact keys; putExtra accepts the entity only because its type is Serializable or
            // Parcelable.
            Intent intent = new Intent(topActivity, AiChangeBoardHistoryActivity.class);
            intent.putExtra("KEY_TASK_ID", taskId);
            intent.putExtra("KEY_BUNDLE_DATA", storyBoardEntity);
            topActivity.startActivity(intent);
        }
    }

    /**
     * Stays null until setOnHistorySkipListener runs, and while it is null the history button is
     * ignored.
     */
    public OnHistorySkipListener historySkipListener;

    /** Shows the task's label (tag1) as the page title; an empty label keeps the current title. */
    public void bind(com.fentedex.baselib.entities.AiVideoTaskDetailEntity entity) {
        if (entity != null && !android.text.TextUtils.isEmpty(entity.tag1)) {
            // binding is set whenever the constructor returns normally, so this is always the
            // title view inflated there.
            binding.tvPageTitle.setText(entity.tag1);
        }
    }

    public void setOnHistorySkipListener(OnHistorySkipListener listener) {
        historySkipListener = listener;
    }

    /**
     * Declares no methods; onClick only checks that a listener is set and then reads its activity
     * through a cast.
     */
    public interface OnHistorySkipListener {
    }
}
