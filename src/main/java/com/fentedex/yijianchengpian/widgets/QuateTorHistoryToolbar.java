/*
 * Builds a top bar from widget_history_toolbar. The constructor inflates the layout, checks that
 * each required child exists, wraps them in a ProgressBinding and adds its root to this frame.
 * Clicks arrive in onClick. A back click goes to a registered callback, or finishes the hosting
 * Activity when none is set. setPageTitle writes into the binding's text view.
 */
package com.fentedex.yijianchengpian.widgets;

import com.fentedex.yijianchengpian.R;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ProgressBinding;

import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.pop.PopKFTeach;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.widgets.LoadingView;

import views.ViewFinder;

public class QuateTorHistoryToolbar extends FrameLayout implements View.OnClickListener {
    public ProgressBinding binding;

    public final Context context;

    public Contact.QuateTorHistoryToolbarCallBack callBack;

    public QuateTorHistoryToolbar(Context context) {
        this(context, null);
    }

    public QuateTorHistoryToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorHistoryToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextToastHelper.checkNotNull(context);

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // attachToRoot is false, so the inflated root is attached once, by addView below. Passing
        // this as parent still lets the root's layout params be resolved against this frame.
        View view = inflater.inflate(R.layout.widget_history_toolbar, this, false);
        // Remembers which required child view is checked, for the error message
        int missingId = R.id.img_page_close;
        // Each lookup runs only if the previous one succeeded, and missingId is moved on before
        // each one. For example, if img_page_close is found but img_page_right is not, missingId
        // stays img_page_right and the exception names that ID.
        ImageView leftIcon = (ImageView) ViewFinder.findChildViewById(R.id.img_page_close, view);
        if (leftIcon != null) {
            missingId = R.id.img_page_right;
            ImageView rightIcon = (ImageView) ViewFinder.findChildViewById(R.id.img_page_right, view);
            if (rightIcon != null) {
                missingId = R.id.tv_page_title;
                TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.tv_page_title, view);
                if (titleText != null) {
                    missingId = R.id.view_top_bg;
                    // view_top_bg is only checked for presence; it is not passed to the binding.
                    if (ViewFinder.findChildViewById(R.id.view_top_bg, view) != null) {
                        this.binding = new ProgressBinding((ConstraintLayout) view, leftIcon, rightIcon, titleText);

                        // binding.imageView is the only view this class gives its click listener
                        // to.
                        binding.imageView.setOnClickListener(this);
                        addView(binding.root);
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the first missing child.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        // A registered callBack takes over the back action. Without one, the context is cast to
        // Activity and finished, so this path needs an Activity context.
        if (v == binding.imageView) {
            if (callBack != null) {
                callBack.historyBack();
            } else {
                Activity activity = (Activity) context;
                activity.finish();
            }
        } else if (v == binding.imageView3) {
            // The popup's finish listener opens customer service between showLoading and
            // hideLoading on loadingView, a public field this class does not assign itself.
            PopKFTeach popKFTeach = new PopKFTeach(context, new PopKFTeach.FinishListener() {
                @Override
                public void onFinish() {
                    loadingView.showLoading();
                    AppServiceManager.getInstance().openCustomerService();
                    loadingView.hideLoading();
                }
            });

            popKFTeach.showPopupWindow();
        }
    }

    public LoadingView loadingView;

    /**
     * The callback is read on every back click, so it can be replaced at any time, or set to null
     * to fall back to finishing the Activity.
     */
    public void setCallBack(Contact.QuateTorHistoryToolbarCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Sets the text on binding.textView, the text view the binding holds.
     */
    public void setPageTitle(String title) {
        binding.textView.setText(title);
    }
}
