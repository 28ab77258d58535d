/*
 * Makes a RecyclerView measure itself to the full height of its content instead of the height its
 * parent offers.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
   
   public CustomRecyclerView(Context context) {
      super(context);
   }
   
   public CustomRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
   
   @Override
   public final void onMeasure(int widthSpec, int heightSpec) {
      // 以最大高度测量，使列表完整展开
      super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
   }
}
