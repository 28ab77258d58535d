/*
 * Shows a draggable audio timeline. The constructor inflates a layout, checks that each required
 * child view exists, and keeps the scroll view and time label. The widget then listens to that
 * scroll view in two roles, as its touch listener and as its scroll listener. onTouch records
 * where a press starts and decides for each move whether to consume it. onScrollChange turns the
 * horizontal scroll offset into a time string for the label and jumps back to the start once the
 * content cannot scroll further right.
 */
package com.fentedex.yijianchengpian.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.R;

import app.ui.binding.QuateTorDragListenBinding;
import views.ViewFinder;

@SuppressLint({"ClickableViewAccessibility"})
public class QuateTorDragListenWidget extends FrameLayout implements View.OnScrollChangeListener, View.OnTouchListener {

    public QuateTorNoFlingHorScrollView scrollView;
    public Context mContext;
    public TextView timeText;
    public Handler handler;
    // Pointer position saved on ACTION_DOWN; onTouch measures each ACTION_MOVE against it to tell
    // horizontal drags from vertical ones.
    public float downX;
    public float downY;
    // Divisor from scroll pixels to the value given to formatMinutesSeconds: scrollX is divided by
    // it and then multiplied by 1000.
    public float scrollScale = 30f;

    public void setAudioTrackImgRes(int resId) {

    }

    public void setOnDragPlayListener(OnDragPlayListener listener) {
    }

    public interface OnDragPlayListener {
        void onDragPlay();
    }

    public QuateTorDragListenBinding binding;

    public QuateTorDragListenWidget(@NonNull Context context) {
        this(context, null);
    }

    public QuateTorDragListenWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorDragListenWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (Context) ContextToastHelper.checkNotNull(context);

        handler = new Handler(Looper.getMainLooper());
        // attachToRoot is false, so the inflated tree is added by hand with addView, and only
        // after every required child has been found.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ai_box_drag_listen, this, false);
        // missingId is moved forward before each lookup, so a null result names that view; if
        // audio_iv exists but cover_ll does not, the exception reports cover_ll.
        int missingId = R.id.audio_iv;
        QuateTorClipCornerImageView cornerImageView = (QuateTorClipCornerImageView) ViewFinder.findChildViewById(R.id.audio_iv, view);
        if (cornerImageView != null) {
            missingId = R.id.cover_ll;
            LinearLayout coverLL = (LinearLayout) ViewFinder.findChildViewById(R.id.cover_ll, view);
            if (coverLL != null) {
                missingId = R.id.scroll_view;
                QuateTorNoFlingHorScrollView horScrollView = (QuateTorNoFlingHorScrollView) ViewFinder.findChildViewById(R.id.scroll_view, view);
                if (horScrollView != null) {
                    missingId = R.id.time_text;
                    TextView timeTv = (TextView) ViewFinder.findChildViewById(R.id.time_text, view);
                    if (timeTv != null) {
                        missingId = R.id.time_rv;
                        if (ViewFinder.findChildViewById(R.id.time_rv, view) != null) {
                            binding = new QuateTorDragListenBinding(
                                    (ConstraintLayout) view,
                                    cornerImageView,
                                    coverLL,
                                    horScrollView,
                                    timeTv,
                                    1);
                            timeText = timeTv;
                            scrollView = horScrollView;

                            // Both listeners are set on the scroll view, not on this widget, so
                            // the event coordinates seen in onTouch are relative to the scroll
                            // view.
                            scrollView.setOnTouchListener(this);
                            scrollView.setOnScrollChangeListener(this);

                            addView(binding.rootView);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, because the success path returns right after addView.
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //左滑
        if (scrollX > 0) {
            // With scrollScale 30, scrollX 60 gives 60 / 30 * 1000 = 2000, so curSec is 2000 and
            // the label shows that time.
            int curSec = (int) (scrollX / scrollScale * 1000);
            if (curSec <= 0) {
                AppLogger.logError("devlog 停止播放");
                String time = CommonUtils.formatMinutesSeconds(0);
                timeText.setText(time);
                scrollView.scrollTo(0, 0);
                return;
            }
            String time = CommonUtils.formatMinutesSeconds(curSec);
            timeText.setText(time);
        }
        // This check runs even when the branch above already set a time, so at the right end the
        // label is overwritten with zero. scrollTo(0, 0) then fires this listener again with
        // scrollX 0, which skips the time branch.
        if (!view.canScrollHorizontally(1)) {
            AppLogger.logError("devlog 停止播放");
            String time = CommonUtils.formatMinutesSeconds(0);
            timeText.setText(time);
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //当手指按下的时候
                downX = event.getX();
                downY = event.getY();
                handler.removeCallbacks(null);
                // Returning false lets the scroll view also receive the press, so it can begin its
                // own scrolling.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                //当手指滑动的时候
                float curX = event.getX();
                float curY = event.getY();
                AppLogger.logDebug("devlog MOVE x = " + curX);
                AppLogger.logInfo("devlog MOVE y = " + curY);
                AppLogger.logDebug("devlog MOVE getMeasuredWidth() = " + getMeasuredWidth());
                AppLogger.logInfo("devlog MOVE getMeasuredHeight() = " + getMeasuredHeight());

                // touches near the left or right edge are consumed
                if (curX <= 20 || (getMeasuredWidth() - curX) <= 20) {
                    return true;
                }

                // Distances are absolute, so drags left or right and up or down count the same.
                float curScrollX = Math.abs(curX - downX);
                float curScrollY = Math.abs(curY - downY);

                // A move with no vertical change skips the ratio test and returns false. Otherwise
                // a ratio above 1 means the move is mostly horizontal: dx 30 and dy 10 give 3, so
                // the move is consumed and the scroll view's own touch handling never sees it.
                if (curScrollY > 0) {
                    if ((curScrollX / curScrollY) > 1) {
                        return true;
                    }
                }

                return false;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                break;
            }
        }
        return false;
    }
}
