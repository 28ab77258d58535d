/*
 * Binds RenewalReasonEntity rows as checkboxes labelled with the reason, checking only the row at
 * selectedIndex and passing each checkbox to bindHolderClick with its entity and position.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

import com.fentedex.baselib.entities.RenewalReasonEntity;
import com.fentedex.yijianchengpian.R;

public final class RenewalReasonAdapter extends BaseRecyclerAdapter {
    /**
     * -1 leaves every box unchecked; the value is not changed within this class.
     */
    public int selectedIndex = -1;

    public RenewalReasonAdapter(Activity activity) {
        super(activity);
        Context context = (Context) android.support.v4.media.StringLogHelper.checkNotNull(activity);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_renewal_reason;
    }

    @Override
    public final void onBindItem(ItemViewHolder holder, Object item, int position) {
        RenewalReasonEntity reasonEntity = (RenewalReasonEntity) item;
        CheckBox checkBox = (CheckBox) holder.getView(R.id.c_reason);
        checkBox.setText(reasonEntity.reason);
        // Set on every bind so a reused checkbox does not keep an earlier row's state.
        checkBox.setChecked(selectedIndex == position);
        bindHolderClick(holder, checkBox, reasonEntity, position);
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
