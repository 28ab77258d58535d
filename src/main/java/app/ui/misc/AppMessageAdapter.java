/*
 * Binds app message entities to item_app_message rows, showing each entry's date string and tip
 * text. The base adapter supplies the holder; this class only picks the layout and fills two
 * views.
 */
package app.ui.misc;

import android.content.Context;
import android.widget.TextView;

import com.fentedex.baselib.entities.QuateTorAppMessageEntity;
import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class AppMessageAdapter extends BaseRecyclerAdapter {
    public AppMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_app_message;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, Object item, final int position) {
        // Every item is cast to QuateTorAppMessageEntity, so any other type in the list throws
        // ClassCastException here.
        QuateTorAppMessageEntity entity = (QuateTorAppMessageEntity) item;
        TextView dateView = (TextView) holder.getView(R.id.tv_date);
        TextView messageTv = (TextView) holder.getView(R.id.tv_message);

        dateView.setText(entity.dateStr);
        messageTv.setText(entity.tip);
    }


}
