/*
 * Adapter for emotion entries. Each bind looks up a checkbox, icon and title in the item layout,
 * checks the box only at selectedIndex, and loads the icon from the entity's URL. It also sets
 * margins so the first and last items are inset by dp_20. The view fields hold the views of the
 * most recently bound item.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

import com.fentedex.baselib.entities.QuateTorEmotionEntity;
import com.fentedex.yijianchengpian.R;

public final class EmotionItemAdapter extends BaseRecyclerAdapter {
    public final Context context16;
    public CheckBox checkBox;
    public ImageView icon;
    public TextView titleView;
    /**
     * Starts at 0, so the first item shows checked until the index is changed.
     */
    public int selectedIndex = 0;

    public EmotionItemAdapter(Activity activity) {
        super(activity);
        this.context16 = (Context) android.support.v4.media.StringLogHelper.checkNotNull(activity);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.layout_item_emotion_test;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final void onBindItem(ItemViewHolder holder, Object obj, int position) {
        final QuateTorEmotionEntity entity = (QuateTorEmotionEntity) obj;
        checkBox = (CheckBox) holder.findViewById(R.id.checkbox);
        icon = (ImageView) holder.findViewById(R.id.icon);
        titleView = (TextView) holder.findViewById(R.id.tv_emotion_name);

        checkBox.setChecked(selectedIndex == position);
        androidx.appcompat.app.ImageLoadUtils.loadUrlImage(context16, icon, entity.icon, true);
        titleView.setText(entity.title);

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams =
                new ViewGroup.MarginLayoutParams(params.width, params.height);
        int margin = this.getDimensionPixels(R.dimen.dp_20);
        // With five items, position 0 gets a left inset, position 4 a right inset and positions
        // 1–3 none. A single item gets only the left inset, because this branch is tested first.
        if (position == 0) {
            marginParams.setMargins(margin, 0, 0, 0);
        } else if (position == this.getItemCount() - 1) {
            marginParams.setMargins(0, 0, margin, 0);
        } else {
            marginParams.setMargins(0, 0, 0, 0);
        }
        holder.itemView.setLayoutParams(marginParams);

        bindHolderClick(holder, checkBox, entity, position);
    }
}
