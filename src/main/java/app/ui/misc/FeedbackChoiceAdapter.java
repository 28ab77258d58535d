/*
 * Binds feedback options as a list of tappable text chips whose background shows whether each one
 * is chosen. Each row reads its text and chosen flag from a FeedBackChoseEntity. A tap goes to an
 * ActionClickListener2 built with this adapter, the entity and 0. The listener field's interface
 * declares no methods, so callers only store a reference in it.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentedex.baselib.entities.FeedBackChoseEntity;
import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class FeedbackChoiceAdapter extends BaseRecyclerAdapter {

    public final Context context;

    public FeedbackChoiceCallback listener;

    public FeedbackChoiceAdapter(Activity activity) {
        super(activity);
        // The activity is kept as the context for drawable lookups in onBindItem.
        context = (Context) android.support.v4.media.StringLogHelper.checkNotNull(activity);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_feedback_chose;
    }

    @Override
    public final void onBindItem(final ItemViewHolder itemHolder, Object item, final int position) {
        FeedBackChoseEntity entity = (FeedBackChoseEntity) item;
        TextView tvItem = (TextView) itemHolder.findView(R.id.tv_item);

        int bgRes;
        // A chosen state picks the green rounded background and an unchosen one the light
        // background. Both branches set a drawable, so recycled rows never keep a stale one.
        if (entity.getChosestate()) {
            bgRes = R.drawable.bg_r12_ff00d2a3;
        } else {
            bgRes = R.drawable.bg_r12_eff6eb;
        }
        tvItem.setBackground(ContextCompat.getDrawable(context, bgRes));
        tvItem.setText(entity.getWarnstr());
        tvItem.setOnClickListener(new ActionClickListener2(this, entity, 0));
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }


    /**
     * Declares no methods; it only types the listener field.
     */
    public interface FeedbackChoiceCallback {

    }
}
