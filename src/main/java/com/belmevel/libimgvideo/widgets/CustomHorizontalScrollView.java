/*
 * Debounces horizontal scrolling. Every scroll change cancels all pending work on the callback
 * fragment's handler and reposts a ScrollToTopRunnable 100 ms later. The runnable therefore fires
 * once, after scrolling has been still for 100 ms.
 */
package com.belmevel.libimgvideo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import pelletor.HorizontalScrollCallback;
import pelletor.ScrollToTopRunnable;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    /**
     * Null disables the debounce; any non-null value must be a HorizontalScrollCallback, or the
     * cast below throws ClassCastException.
     */
    public OnScrollListener listener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != listener) {
            HorizontalScrollCallback callback = (HorizontalScrollCallback) listener;
            // 滚动停止 100ms 后再回调
            callback.fragment.handler.removeCallbacksAndMessages(null);
            callback.fragment.handler.postDelayed(new ScrollToTopRunnable(callback), 100L);
        }
    }

    /**
     * Has no methods; it only lets callers register a listener through setOnScrollListener.
     */
    public interface OnScrollListener {
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }
}
