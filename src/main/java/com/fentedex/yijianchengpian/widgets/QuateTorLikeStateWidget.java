/*
 * Shows a like and a dislike image from widget_like_state and turns taps on them into
 * onLikeChanged(true) or onLikeChanged(false) on a registered listener. likeState suppresses
 * repeat taps: 1 blocks the like tap and 2 blocks the dislike tap. The widget does not change its
 * own images or likeState; it only reports taps.
 */
package com.fentedex.yijianchengpian.widgets;

import com.fentedex.yijianchengpian.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ContextToastHelper;

import app.ui.binding.ImageOverlayBinding;
import app.ui.misc.LikeStateListener;

import views.ViewFinder;

public class QuateTorLikeStateWidget extends FrameLayout implements View.OnClickListener {
    public ImageOverlayBinding binding;
    public ImageView likeView;         // 点赞按钮
    public ImageView dislikeView;      // 踩按钮
    /**
     * 1 means liked and 2 means disliked; any other value, including the default 0, lets both taps
     * through. onClick only reads this field, so the owner must update it for the guards to apply.
     */
    public int likeState;
    public OnLikeStateChangeListener listener;

    public void setOnLikeStateChangeListener(OnLikeStateChangeListener listener) {
        this.listener = listener;
    }

    public QuateTorLikeStateWidget(Context context) {
        this(context, null);
    }

    public QuateTorLikeStateWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorLikeStateWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context realContext = (Context) ContextToastHelper.checkNotNull(context);

        LayoutInflater inflater = LayoutInflater.from(realContext);
        View view = inflater.inflate(R.layout.widget_like_state, this, false);
        // Remembers which required child view is checked, for the error message
        int missingId = R.id.iv_dislike_state;
        // The dislike image is looked up first, so when both images are absent the exception names
        // iv_dislike_state.
        ImageView dislikeImage = (ImageView) ViewFinder.findChildViewById(R.id.iv_dislike_state, view);
        if (dislikeImage != null) {
            missingId = R.id.iv_like_state;
            ImageView likeImage = (ImageView) ViewFinder.findChildViewById(R.id.iv_like_state, view);
            if (likeImage != null) {
                // The layout's root is cast to LinearLayout and handed to ImageOverlayBinding
                // together with the two images.
                LinearLayout layout = (LinearLayout) view;
                binding = new ImageOverlayBinding(layout, dislikeImage, likeImage);

                likeView = likeImage;            // 获取点赞的按钮
                dislikeView = dislikeImage;      // 踩按钮

                likeView.setOnClickListener(this);
                dislikeView.setOnClickListener(this);

                addView((LinearLayout) binding.root);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        if (v == likeView) {    // 点赞按钮
            // A like tap while likeState is 1 returns before the listener is reached.
            if(likeState == 1){
                // 已点击
                return;
            }

            // The listener is called through OnLikeStateChangeListener. true means
            // like and false means dislike.
            if (listener != null) {
                listener.onLikeChanged(true);
            }
        } else if (v == dislikeView) {  // 点踩按钮
            // The same guard for dislike: with likeState 2, another dislike tap is dropped.
            if(likeState == 2){
                return;
            }

            // With no listener set, a tap that passes the guard has no effect.
            if (listener != null) {
                listener.onLikeChanged(false);
            }
        }
    }

    /**
     * Receives like and dislike clicks. onClick calls onLikeChanged on this interface directly.
     */
    public interface OnLikeStateChangeListener {
        void onLikeChanged(boolean like);
    }
}
