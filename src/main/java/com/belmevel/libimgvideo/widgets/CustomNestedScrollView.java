/*
 * Stops touch scrolling at either end of the content. While scrollY is 0 or at the bottom, the
 * view does not intercept touches and consumes any that reach it without passing them to
 * NestedScrollView. Between the ends it behaves normally.
 */
package com.belmevel.libimgvideo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果NestedScrollView已经滚动到顶部，请禁用滚动
        if (getScrollY() == 0 || reachedBottom()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (getScrollY() == 0 || reachedBottom()) {
            // Returning true without calling super keeps the event from propagating while doing no
            // scrolling.
            return true; // 消耗事件，不进行滚动
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Bottom means scrollY has reached child height minus view height. A 1500 px child in a 600 px
     * view is at the bottom from scrollY 900. With no child it is never at the bottom.
     */
    private boolean reachedBottom() {
        View child = getChildAt(0); // 获取NestedScrollView的唯一子视图
        return child != null && getScrollY() >= child.getMeasuredHeight() - getHeight();
    }
}
