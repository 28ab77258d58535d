/*
 * Horizontal scroll view whose flings are cut to almost nothing by shrinking the release velocity.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class QuateTorNoFlingHorScrollView extends HorizontalScrollView {

    public QuateTorNoFlingHorScrollView(Context context) {
        this(context, null);
    }

    public QuateTorNoFlingHorScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuateTorNoFlingHorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void fling(int velocityX) {
        // Integer division: 4500 px/s becomes 4, and any speed below 1000 in magnitude becomes 0.
        super.fling(velocityX / 1000);
    }
}
