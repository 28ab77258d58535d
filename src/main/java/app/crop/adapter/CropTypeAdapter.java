/*
 * Binds CropImageEntity items into thumbnail cards and marks the one at selectedIndex. Each bind
 * attaches a CropEntryClickListener carrying this adapter, the position and the entry; that
 * listener changes the selection through the activity behind listener. findEntityByType and
 * selectEntityType look entries up by pelleTorTypeId, and selectEntityType also moves the
 * selection and redraws the list.
 */
package app.crop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.cardview.widget.CardView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import app.init.AppInitializer;

import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.CropImageEntity;

public final class CropTypeAdapter extends BaseRecyclerAdapter {
    public int selectedIndex;
    /**
     * CropEntryClickListener casts this to CropImageActivity, so when it is set it must be that
     * activity.
     */
    public CropTypeListener listener;
    public CropTypeAdapter(Context context,CropTypeListener listener) {
        super(context);
        this.listener=listener;
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_three_pic;
    }
    @Override
    public int[] getItemMargins() {
        return new int[0];
    }
    @Override
    public void onBindItem(ItemViewHolder holder, Object data, int position) {
        CropImageEntity entry=(CropImageEntity) data;
        CardView cv_m=(CardView) holder.findView(R.id.cv_m);
        ImageView img_icon=(ImageView) holder.findView(R.id.img_icon);
        View v_choose=holder.findView(R.id.v_choose);
        ImageLoadUtils.loadUrlImage(AppInitializer.getCurrentActivity(),img_icon,entry.sourceImgPath,true);
        // selectedIndex defaults to 0, so the first item shows as selected until something changes
        // it.
        if (this.selectedIndex==position) {
            //选中的item
            v_choose.setVisibility(View.VISIBLE);
        } else {
            v_choose.setVisibility(View.GONE);
        }
        // A new listener is made on every bind so that it captures the current position and entry.
        cv_m.setOnClickListener(new CropEntryClickListener(this,position,entry));
    }
    public interface CropTypeListener {
    }
    /*
        在数据里面找到这个模板对应的item
     */
    public CropImageEntity findEntityByType(int typeId) {
        // Returns the first entry whose pelleTorTypeId matches. It returns null when none match
        // or the list is empty.
        for (int i = 0; i <items.size() ; i++) {
            CropImageEntity entry = (CropImageEntity) items.get(i);
            if (entry.pelleTorTypeId == typeId) {
                return entry;
            }
        }
        return null;
    }
    /**
     * When no entry has the type, selectedIndex and the list stay unchanged.
     */
    public void selectEntityType(int typeId) {
        for (int i = 0; i <items.size(); i++) {
            CropImageEntity entry_picture_style = (CropImageEntity) items.get(i);
            if (entry_picture_style.pelleTorTypeId == typeId) {
                // indexOf finds the first equal element, so the selection lands on the earliest
                // entry equal to the match.
                this.selectedIndex=items.indexOf(entry_picture_style);
                this.notifyDataSetChanged();
                break;
            }
        }
    }
}
