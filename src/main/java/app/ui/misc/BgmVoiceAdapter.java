/*
 * Binds BgmVoiceEntity rows where position 0 gets its own layout and the other rows show an icon,
 * a name, a status label and a select indicator. selectedIndex is found by description in
 * selectByDescription and drives the background and whether the indicator shows; highlightedIndex
 * only swaps the indicator image. Both setters redraw all rows through notifyDataSetChangedOnMain.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.yijianchengpian.R;

public final class BgmVoiceAdapter extends BaseRecyclerAdapter {
    public final Context context;
    /**
     * -1 selects no row, so no background or indicator appears until a description matches.
     */
    public int selectedIndex = -1;
    public int highlightedIndex = -1;

    public BgmVoiceAdapter(Activity activity) {
        super(activity);
        this.context = (Context) android.support.v4.media.StringLogHelper.checkNotNull(activity);
    }

    public final void selectByDescription(BgmVoiceEntity entity) {
        // The first item whose description equals the entity's wins; with no match the selection
        // stays as it was and nothing is redrawn.
        for (int i = 0; i < this.items.size(); i++) {
            if (((BgmVoiceEntity) this.items.get(i)).description.equals(entity.description)) {
                this.selectedIndex = i;
                notifyDataSetChangedOnMain();
                return;
            }
        }
    }

    public final void setHighlightedIndex(int index) {
        highlightedIndex = index;
        notifyDataSetChangedOnMain();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so getLayoutId sees 0 only for the first row and a
        // holder is reused only at the same position.
        return position;
    }

    @Override
    public final int getLayoutId(int viewType) {
        if (viewType == 0) {
            return R.layout.item_bgm_voice_none;
        }
        return R.layout.item_bgm_voice;
    }

    @Override
    public final void onBindItem(ItemViewHolder holder, Object item, int position) {
        BgmVoiceEntity entity = (BgmVoiceEntity) item;

        ConstraintLayout llVoiceItem = (ConstraintLayout) holder.getView(R.id.item_voice_adapter_CL);

        // Reset to null so a rebound holder drops an earlier highlight.
        if (position == this.selectedIndex) {
            llVoiceItem.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_corner_gradient_blue_8dp));
        } else {
            llVoiceItem.setBackground(null);
        }
        bindHolderClick(holder, llVoiceItem, entity, position);

        if (position != 0) {
            ImageView ivVoice = (ImageView) holder.getView(R.id.iv_voice);
            ImageView ivVoiceLabel = (ImageView) holder.getView(R.id.iv_voice_label);
            TextView tvVoiceName = (TextView) holder.getView(R.id.tv_voice_name);
            ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
            ivSelect.setVisibility(position == this.selectedIndex ? View.VISIBLE : View.GONE);
            // Shown only on the selected row, with its image taken from highlightedIndex:
            // selectedIndex 3 with highlightedIndex 3 gives radio_small_star, and with
            // highlightedIndex 5 it gives radio_small_stop.
            ivSelect.setImageResource(position == this.highlightedIndex ? R.mipmap.radio_small_star : R.mipmap.radio_small_stop);
            ConstraintLayout constraintLayout = (ConstraintLayout) holder.getView(R.id.cl_voice);
            // Made visible first because status values other than 1, 2 and 3 hide it, and a rebind
            // must undo that.
            ivVoiceLabel.setVisibility(View.VISIBLE);
            int i = entity.status;
            if (i == 1) {
                androidx.appcompat.app.ImageLoadUtils.loadImage(this.context, ivVoiceLabel, R.mipmap.recommended_tips);
            } else if (i == 2) {
                androidx.appcompat.app.ImageLoadUtils.loadImage(this.context, ivVoiceLabel, R.mipmap.last_used);
            } else if (i == 3) {
                androidx.appcompat.app.ImageLoadUtils.loadImage(this.context, ivVoiceLabel, R.mipmap.in_common_use);
            } else {
                ivVoiceLabel.setVisibility(View.GONE);
            }
            tvVoiceName.setText(entity.description);
            androidx.appcompat.app.ImageLoadUtils.loadUrlImage(this.context, ivVoice, entity.icon, true);
            bindHolderClick(holder, constraintLayout, entity, position);
            bindHolderClick(holder, ivSelect, entity, position);
        }
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
