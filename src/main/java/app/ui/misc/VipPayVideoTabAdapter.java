/*
 * Shows four fixed feature tabs, each with an icon, a name and a checkbox, over a blurred copy of
 * the activity content. The constructor builds the list once. onBindItem marks the tab at
 * selectedIndex with a checked box, a bold name and the active color, and either tints the icon or
 * swaps in a selected icon. Checkbox taps go to the base adapter's holder click handler;
 * selectedIndex is only read here.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.entities.VipPayVideoTabEntity;
import com.fentedex.yijianchengpian.R;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.BlurViewFacade;

import java.util.ArrayList;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class VipPayVideoTabAdapter extends BaseRecyclerAdapter {
    /**
     * Defaults to 0, so the first tab starts out selected.
     */
    public int selectedIndex;
    public final Context appContext;

    public VipPayVideoTabAdapter(Context context) {
        super(context);
        // The context must be an Activity, because onBindItem casts it to reach the window's decor
        // view.
        appContext = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);

        // The list is built once here, in display order, and handed to replaceItems.
        ArrayList<VipPayVideoTabEntity> list = new ArrayList<>();
        list.add(new VipPayVideoTabEntity(1, "一键成片", R.raw.easy_video, true));
        list.add(new VipPayVideoTabEntity(3, "双图合成", R.raw.two_photo));
        list.add(new VipPayVideoTabEntity(3, "图生视频", R.raw.pic2vid));
        list.add(new VipPayVideoTabEntity(2, "文字生图", R.raw.text_to_image));
        replaceItems(list);
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_vip_pay_tab;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, Object item, int position) {
        VipPayVideoTabEntity entity = (VipPayVideoTabEntity) item;

        CheckBox checkBox = (CheckBox) holder.getView(R.id.item_tab_checkbox);
        ImageView tagIcon = (ImageView) holder.getView(R.id.item_tab_icon);
        TextView nameTv = (TextView) holder.getView(R.id.item_tab_text);
        BlurView blurView = (BlurView) holder.getView(R.id.item_top_blur_view);

        // 模糊
        View decorView = ((Activity) appContext).getWindow().getDecorView();
        ViewGroup rootView = (ViewGroup) decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        BlurViewFacade blurViewSetting = blurView.setupWith(rootView);
        blurViewSetting.setFrameClearDrawable(windowBackground);
        blurViewSetting.setBlurRadius(5.0F);

        tagIcon.setImageResource(entity.tabTagRes);

        boolean isSelected = selectedIndex == position;
        checkBox.setChecked(isSelected);
        if (isSelected) {
            // The search text is the tab name itself, so indexOf returns 0 and the bold span
            // covers the whole name; for 一键成片 the span runs from 0 to 4.
            SpannableString spannableString = new SpannableString("");
            String tabName = entity.tabName;
            spannableString = new SpannableString(tabName);
            String searchText = entity.tabName;
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

            int startIndex = tabName.indexOf(searchText);
            if (startIndex != -1) {
                int endIndex = startIndex + searchText.length();
                spannableString.setSpan(styleSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            nameTv.setText(spannableString);
        } else {
            nameTv.setText(entity.tabName);
        }

        // A tab without a selected icon (resource 0) keeps its one icon and tints it with the text
        // color. A tab with one clears the tint and swaps between the selected and normal icons,
        // replacing the icon set above.
        if (entity.tabTabSelectedRes == 0) {
            int currentColor;
            if (isSelected) {
                currentColor = appContext.getColor(R.color.active_main_color);
            } else {
                currentColor = appContext.getColor(R.color.not_choose_tab_color);
            }

            nameTv.setTextColor(currentColor);
            tagIcon.setImageTintList(ColorStateList.valueOf(currentColor));
        } else {
            tagIcon.setImageTintList(null);

            int currentColor;
            if (isSelected) {
                currentColor = appContext.getColor(R.color.active_main_color);
                tagIcon.setImageResource(entity.tabTabSelectedRes);
            } else {
                currentColor = appContext.getColor(R.color.not_choose_tab_color);
                tagIcon.setImageResource(entity.tabTagRes);
            }
            nameTv.setTextColor(currentColor);
        }

        // Only the checkbox is wired for clicks, carrying the entity and position.
        this.bindHolderClick(holder, checkBox, entity, position);
    }


}
