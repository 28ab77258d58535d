/*
 * Shows photo examples as rows of descriptions from PictureExampleResultBean items. A tap anywhere
 * on a row goes to an ExampleItemClickListener built with this adapter, the code 2 and that row's
 * bean. The listener given to the constructor is an ExampleClickListener stored as
 * OnSampleClickListener, so it must implement that interface.
 */
package app.ui.misc;

import android.content.Context;
import android.widget.TextView;

import com.fentedex.baselib.entities.PictureExampleResultBean;
import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import app.click.ExampleItemClickListener;
import app.listeners.ExampleClickListener;

public final class PictureSampleAdapter extends BaseRecyclerAdapter {

    public OnSampleClickListener listener;

    public PictureSampleAdapter(Context context, ExampleClickListener listener) {
        super(context);
        this.listener = listener;
        Context unwrappedContext = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_photo_example;
    }

    @Override
    public final void onBindItem(ItemViewHolder itemHolder, Object item, int position) {
        PictureExampleResultBean exampleResultBean = (PictureExampleResultBean) item;


        TextView tvContent = (TextView) itemHolder.findView(R.id.tv_content);

        tvContent.setText(exampleResultBean.getDescription());

        // Set on every bind so a recycled row always reports its current bean.
        itemHolder.itemView.setOnClickListener(new ExampleItemClickListener(this, 2, exampleResultBean));

    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }


    /**
     * Declares no methods; it only types the listener field.
     */
    public interface OnSampleClickListener {

    }
}
