/*
 * Lists point-balance history, one row per AiPointsHistoryEntity showing its note, date, change
 * amount and the balance after it. Views are looked up with findViewById on the item view rather
 * than through the holder's findView helper. Every row uses the same layout, and the adapter adds
 * no margins.
 */
package app.ui.misc;

import android.content.Context;
import android.widget.TextView;

import com.fentedex.baselib.entities.AiPointsHistoryEntity;
import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class PointsHistoryAdapter extends BaseRecyclerAdapter {

    public PointsHistoryAdapter(Context context) {
        super(context);
        Context unwrappedContext = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_points_history;
    }

    @Override
    public final void onBindItem(ItemViewHolder itemHolder, Object item, int position) {


        AiPointsHistoryEntity entity = (AiPointsHistoryEntity) item;
        TextView tvNotes = (TextView) itemHolder.itemView.findViewById(R.id.tv_notes);
        TextView tvDate = (TextView) itemHolder.itemView.findViewById(R.id.tv_date);
        TextView tvPoints = (TextView) itemHolder.itemView.findViewById(R.id.tv_change_points);
        TextView tvBalancePoints = (TextView) itemHolder.itemView.findViewById(R.id.tv_balance_points);


        tvNotes.setText(entity.getNotes());
        tvDate.setText(entity.getDate());
        tvPoints.setText(entity.getChangePoints());
        // The balance is prefixed with a fixed Chinese label and joined by string concatenation.
        tvBalancePoints.setText("点数余额：" + entity.getBalancePoints());


    }


    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }



}
