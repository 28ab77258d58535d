/*
 * Builds a fixed-mode tab bar with one custom tab per entry of VideoTab.pageTabList, each showing
 * the entry's name with its unselected icon above the text. The list is copied into the static
 * tabs field. TabStyleListener later reads that field by tab position to restyle a tab: bold text,
 * color_31A0C9 and the selected icon when selected, plain text, color_7F7F7F and the unselected
 * icon otherwise. Because tabs is static, every instance and every listener shares the list
 * written by the most recently constructed layout.
 */
package com.fentedex.yijianchengpian.widgets;

import com.fentedex.yijianchengpian.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.fentedex.baselib.utils.SpanTextBuilder;

import java.util.ArrayList;

import app.callback.TabSelectedCallbacks;
import app.model.VideoTab;

public class AiMainPageTabLayout extends TabLayout {
   
   public final Context context;
   
   /**
    * Written by each constructor and read by applyTabStyle. Tab position i must match index i
    * here, which holds because tabs are added in list order.
    */
   public static ArrayList tabs;
   
   public AiMainPageTabLayout(Context context) {
      this(context, null);
   }
   
   public AiMainPageTabLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }
   
   public AiMainPageTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      
      this.context = (Context) ContextToastHelper.checkNotNull(context);
      
      tabs = new ArrayList<>(VideoTab.pageTabList);
      
      for (int i = 0; i < tabs.size(); i++) {
         Drawable noSelectedDrawable = ContextCompat.getDrawable(this.context, ((VideoTab) tabs.get(i)).noSelectedDrawable);
         String name = ((VideoTab) tabs.get(i)).name;
         
         // Inflated without attaching because the view becomes the tab's custom view rather than a
         // direct child of the layout.
         View v1 = LayoutInflater.from(this.context).inflate(R.layout.layout_main_tab_item, this, false);
         TextView tvCustom = (TextView) v1.findViewById(R.id.tv_tab_title);
         tvCustom.setText(name);
         tvCustom.setCompoundDrawablesWithIntrinsicBounds(null, noSelectedDrawable, null, null);
         TabLayout.Tab tab = newTab();
         tab.setCustomView(v1);
         tab.getCustomView();
         // Only the first added tab is selected. Every tab still starts with its unselected icon
         // until applyTabStyle runs on it.
         addTab(tab, getTabCount() == 0);
      }
      
      setTabMode(MODE_FIXED);
   }
   
   /**
    * Only unselection is handled here. applyTabStyle is public and final so that subclasses can
    * reuse the same styling for selection by passing true.
    */
   public abstract static class TabStyleListener extends TabSelectedCallbacks {
      
      public final Context context;
      
      public TabStyleListener(Context context) {
         this.context = (Context) ContextToastHelper.checkNotNull(context);
      }
      
      @Override
      public void onTabUnselected(TabLayout.Tab p1) {
         applyTabStyle(p1, false);
      }
      
      /**
       * Returns without effect for a null tab or a tab without a custom view. The title is read
       * back from the TextView and rebuilt through SpanTextBuilder, so the words stay the same and
       * only the weight, color and top icon change.
       */
      public final void applyTabStyle(TabLayout.Tab tab, boolean isSelected) {
         if (tab == null) {
            return;
         }
         
         View p = tab.getCustomView();
         if (p == null) {
            return;
         }
         
         // 获取标题文本内容
         TextView tvCustom = (TextView) p.findViewById(R.id.tv_tab_title);
         String tag = tvCustom.getText().toString();
         
         // Icons are looked up by position in the shared static list, so a tab whose position
         // falls outside that list throws IndexOutOfBoundsException.
         VideoTab videoTab = (VideoTab) tabs.get(tab.getPosition());
         
         if (isSelected) {
            SpanTextBuilder builder = new SpanTextBuilder();
            builder.context = context;
            builder.targetView = tvCustom;
            builder.setText(tag);
            builder.firstText = tag;
            builder.applyBold();
            builder.applySize(12, false);
            builder.applyColor(context.getColor(R.color.color_31A0C9));
            builder.show();
            
            Drawable selectedDrawable = ContextCompat.getDrawable(context, videoTab.selectedDrawable);
            
            tvCustom.setCompoundDrawablesWithIntrinsicBounds(null, selectedDrawable, null, null);
         } else {
            SpanTextBuilder builder = new SpanTextBuilder();
            builder.context = context;
            builder.targetView = tvCustom;
            builder.setText(tag);
            builder.firstText = tag;
            builder.applySize(12, false);
            builder.applyColor(context.getColor(R.color.color_7F7F7F));
            builder.show();
            
            Drawable noSelectedDrawable = ContextCompat.getDrawable(context, videoTab.noSelectedDrawable);
            tvCustom.setCompoundDrawablesWithIntrinsicBounds(null, noSelectedDrawable, null, null);
         }
      }
   }
}
