/*
 * Lists permission entries, giving the entry with id 3 a switch layout tied to the stored
 * function-permission flag and every other entry a plain text layout. The view type is derived
 * from the entity id, so getLayoutId and onBindItem must agree on the value 3. Toggling the switch
 * saves through PermissionCheckListener.
 */
package app.ui.misc;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fentedex.baselib.entities.PermissionSetEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class PermissionSetAdapter extends BaseRecyclerAdapter {
    public PermissionSetAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemViewType(int position) {
        int id = ((PermissionSetEntity) this.items.get(position)).id;
        // Returns 3 itself for the switch entry and 0 for everything else, so only two view types
        // exist.
        return id == 3 ? id : 0;
    }

    @Override
    public final int getLayoutId(int viewType) {
        return viewType == 3 ? R.layout.item_permission_with_switch : R.layout.item_permission;
    }

    @Override
    public final void onBindItem(ItemViewHolder itemHolder, Object item, int position) {

        PermissionSetEntity entity = (PermissionSetEntity) item;
        if (this.getItemViewType(position) == 3) {
            SwitchCompat swPermission = (SwitchCompat) itemHolder.findView(R.id.sw_permission);
            // The switch is only set to checked here; when the flag is false the code does not
            // touch the checked state.
            if (UserManage.getUserBean().hadFuncUsePerm) {
                swPermission.setChecked(true);
            }

            // Attached after the state is set, so the setChecked call above does not fire this
            // listener's save.
            swPermission.setOnCheckedChangeListener(new PermissionCheckListener());
        }

        TextView tvPermission = (TextView) itemHolder.findView(R.id.tv_permission);
        tvPermission.setText(entity.name);
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

}
