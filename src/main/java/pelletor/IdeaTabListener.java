/*
 * Styles the idea tabs and drives the inspiration list. Selecting a tab saves its index in
 * configResult.selectPosition, restyles its custom view, and points recommendInspirationAdapter at
 * the inspirationList of the ideaList entry with the same index. Unselecting restores the idle
 * style. Labels containing 拜年 get their own colors and icon in both states.
 */
package pelletor;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.TabSelectedCallbacks;

import com.google.android.material.tabs.TabLayout;
import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;

public final class IdeaTabListener extends TabSelectedCallbacks {

    public final PelleTorFragment fragment;

    public IdeaTabListener(PelleTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Saved before the view checks, so the index is kept even for tabs without a custom view.
        fragment.configResult.selectPosition = position;
        // 设置选中后的UI样式
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView = customView.findViewById(R.id.tv_tab_name);
            // A custom view lacking tv_tab_name or rl_tab_m makes the calls below throw.
            RelativeLayout bg = (RelativeLayout) tab.getCustomView().findViewById(R.id.rl_tab_m);
            String text = textView.getText().toString();
            if (text.contains("拜年")) {
                bg.setBackgroundTintList(ColorStateList.valueOf(fragment.fragmentActivity.getColor(R.color.color_433232)));
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.xcbn_tab_icon_s, 0, 0, 0);
                textView.setTextColor(fragment.fragmentActivity.getColor(R.color.color_FC6565));
            } else {
                bg.setBackgroundTintList(ColorStateList.valueOf(fragment.fragmentActivity.getColor(R.color.color_2D3141)));
                textView.setTextColor(fragment.fragmentActivity.getColor(R.color.color_6780FC));
            }
        }

        // The tab index must be a valid ideaList index, or get throws IndexOutOfBoundsException.
        ImgToVideoConfigResultEntity.IdeaEntity toneListBean = fragment.ideaList.get(position);
        fragment.recommendInspirationAdapter.items = toneListBean.inspirationList;
        // The list is swapped by reference, then the adapter is told to refresh.
        fragment.recommendInspirationAdapter.notifyDataSetChangedOnMain();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // 恢复未选中时的UI样式
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView = customView.findViewById(R.id.tv_tab_name);
            RelativeLayout bg = (RelativeLayout) tab.getCustomView().findViewById(R.id.rl_tab_m);
            String text = textView.getText().toString();
            // Every tab loses its tint on unselect; only text color and icon depend on the label.
            bg.setBackgroundTintList(ColorStateList.valueOf(fragment.fragmentActivity.getColor(R.color.color_trans_0)));
            if (text.contains("拜年")) {
                textView.setTextColor(fragment.fragmentActivity.getColor(R.color.color_BE4848));
                // Puts back the icon that onTabSelected replaced.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.xcbn_tab_icon, 0, 0, 0);
            } else {
                textView.setTextColor(fragment.fragmentActivity.getColor(R.color.color_878787));
            }
        }
    }
}
