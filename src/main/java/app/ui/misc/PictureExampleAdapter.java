/*
 * Shows text examples as rows of descriptions, each clickable as a whole. A tap is handled by a
 * MultiClickListener built with this adapter, the code 2 and the row's result bean, so the handler
 * can reach the adapter's listener. The constructor stores a FeedbackPlaybackCallback as the
 * listener, so that type must implement OnExampleClickListener.
 */
package app.ui.misc;

import android.content.Context;
import android.widget.TextView;

import com.fentedex.baselib.entities.PictureExampleResultBean;
import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import app.player.FeedbackPlaybackCallback;
import app.view.MultiClickListener;

public final class PictureExampleAdapter extends BaseRecyclerAdapter {
    public PictureExampleAdapter.OnExampleClickListener listener;

    public PictureExampleAdapter(Context context, FeedbackPlaybackCallback feedbackPlaybackCallback) {
        super(context);
        this.listener = feedbackPlaybackCallback;

        Context unwrappedContext = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_text_example;
    }

    @Override
    public final void onBindItem(ItemViewHolder itemHolder, Object item, int position) {

        PictureExampleResultBean resultBean = (PictureExampleResultBean) item;

        TextView tvExample = (TextView) itemHolder.findView(R.id.tv_text_content);

        tvExample.setText(resultBean.getDescription());


        // The whole row is the tap target, and each bind replaces the previous listener with one
        // tied to this row's bean.
        itemHolder.itemView.setOnClickListener(new MultiClickListener(this, 2, resultBean));
    }


    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }


    /**
     * Declares no methods; it only types the listener field.
     */
    public interface OnExampleClickListener {

    }
}
