/*
 * Top toolbar for second-level pages, with a title, a back icon and optional history and
 * new-session icons. The constructor requires five child views, stores four in the binding and
 * registers the widget as the click handler for the three icons. Clicks are routed through the
 * listener field: back finishes the listener's activity, or the widget's own context when no
 * listener is set. History and new-session need the AiVideoToolBarClickListener set by
 * setOnAiVideoToolBarClickListener. The visibility setters change only the two optional icons.
 */
package com.fentedex.yijianchengpian.widgets;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.StringLogHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.SecondLevelToolbarBinding;
import views.ViewFinder;

import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;
import com.fentedex.yijianchengpian.ui.MainActivity;

public class QuateTorSecondLevelToolbar extends FrameLayout implements View.OnClickListener {
    public Context context;
    public ToolbarClickListener clickListener;
    public SecondLevelToolbarBinding binding;
    public String sceneKey;

    public String getSceneKey() {
        return sceneKey;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public QuateTorSecondLevelToolbar(Context context) {
        this(context, null);
    }

    public QuateTorSecondLevelToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorSecondLevelToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);

        View view = LayoutInflater.from(this.context).inflate(R.layout.widget_second_level_toolbar, this, false);
        // missingId follows each lookup in turn, so the exception names the first absent view in
        // this chain.
        int missingId = R.id.img_history;
        ImageView historyImage = (ImageView) ViewFinder.findChildViewById(R.id.img_history, view);
        if (historyImage != null) {
            missingId = R.id.img_new_talk;
            ImageView newTalkImage = (ImageView) ViewFinder.findChildViewById(R.id.img_new_talk, view);
            if (newTalkImage != null) {
                missingId = R.id.img_page_close;
                ImageView backImage = (ImageView) ViewFinder.findChildViewById(R.id.img_page_close, view);
                if (backImage != null) {
                    missingId = R.id.tv_result_title;
                    TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.tv_result_title, view);
                    if (titleText != null) {
                        missingId = R.id.view_top_bg;
                        // view_top_bg is required to exist but is not kept in the binding.
                        if (ViewFinder.findChildViewById(R.id.view_top_bg, view) != null) {
                            binding = new SecondLevelToolbarBinding((ConstraintLayout) view, historyImage, newTalkImage, backImage, titleText);
                            // The title is the only bound view without a click handler.
                            backImage.setOnClickListener(this);
                            binding.newTalkImage.setOnClickListener(this);
                            binding.historyImage.setOnClickListener(this);
                            addView(binding.rootLayout);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onClick(View v) {
        // History and new-session act only when the listener set is an
        // AiVideoToolBarClickListener; otherwise they do nothing.
        if (v == binding.historyImage) {
            if (clickListener instanceof AiVideoToolBarClickListener) {
                AiVideoHistoryActivity.start(((AiVideoToolBarClickListener) clickListener).hostActivity);
            }
        } else if (v == binding.newTalkImage) {
            if (clickListener instanceof AiVideoToolBarClickListener) {
                Activity activity = ((AiVideoToolBarClickListener) clickListener).hostActivity;
                // The static pending-payment flag is cleared before the new MainActivity is
                // launched.
                MainActivity.vipPayPending = false;
                // 打开 MainActivity 并关闭当前页面
                activity.startActivity(new Intent(activity, MainActivity.class));
                // finish comes after startActivity, so the current page closes once the main
                // screen has been requested.
                activity.finish();
            }
        } else if (v == binding.backImage) {
            // Precondition: with no listener set, the context must be an Activity, or the cast
            // throws on the back tap.
            if (clickListener == null) {
                ((Activity) context).finish();
            } else {
                clickListener.activity.finish();
            }
        }
    }

    public void setPageTitle(String title) {
        binding.titleText.setText(title);
    }

    public String getPageTitle() {
        return binding.titleText.getText().toString();
    }

    /**
     * Either branch hides the new-session icon and only history follows the flag. To show
     * new-session, call setNewTalkVisible after this.
     */
    public void setToolVisible(boolean isShow) {
        if (isShow) {
            binding.newTalkImage.setVisibility(GONE);
            binding.historyImage.setVisibility(VISIBLE);
        } else {
            binding.newTalkImage.setVisibility(GONE);
            binding.historyImage.setVisibility(GONE);
        }
    }
    public void setNewTalkVisible(boolean isShow) {
        if (isShow) {
            binding.newTalkImage.setVisibility(VISIBLE);
        } else {
            binding.newTalkImage.setVisibility(GONE);
        }
    }

    public void setMainDir(String remind) {

    }

    public void setOnAiVideoToolBarClickListener(Activity activity) {
        setMainDir(context.getString(R.string.second_toolbar_main_dir));
        // Replaces any earlier listener. The same activity is passed for both constructor
        // arguments.
        clickListener = new AiVideoToolBarClickListener(activity, activity);
    }


    /**
     * A plain ToolbarClickListener only enables back. History and new-session taps do nothing with
     * it.
     */
    public void setOnToolBarToolClickListener(ToolbarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Holds the activity that a back tap finishes. A null activity is rejected at construction.
     */
    public static class ToolbarClickListener {
        public Activity activity;

        public ToolbarClickListener(Activity activity) {
            this.activity = (Activity) StringLogHelper.checkNotNull(activity);
        }
    }

}
