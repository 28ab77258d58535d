/*
 * Lists the categories of collected personal information, one row per TowChildListBean showing its
 * name. setList replaces the whole list and redraws it. A tapped row passes its holder, the
 * clicked view, its item and its current adapter position to onItemChildClickListener, when one is
 * set.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.personinfolibrary.R;
import com.fentedex.personinfolibrary.bean.CollectBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemViewHolder;

/**
 * The categories of collected personal information; tapping a row reports it to
 * onItemChildClickListener.
 */
public final class PersonInfoAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final Activity activity;
    /**
     * setList clears this list and copies the given items in. Later adds or removes on the
     * caller's list therefore show only after another setList.
     */
    public final List<CollectBean.ResultBean.TowChildListBean> list = new ArrayList<>();
    /**
     * May stay null, and taps are then ignored.
     */
    public ItemViewHolder.OnItemChildClickListener onItemChildClickListener;

    public PersonInfoAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<CollectBean.ResultBean.TowChildListBean> items) {
        list.clear();
        list.addAll(items);
        // Redraws every row, since both the size and the content may have changed at once.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_person_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        CollectBean.ResultBean.TowChildListBean item = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_person_info_name)).setText(item.getName());
        // A new listener is set on each bind, replacing the one left from the row's earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClickListener != null) {
                    // The position is read at tap time, not taken from the bind-time position,
                    // which can be stale by then. It can be RecyclerView.NO_POSITION (-1) while
                    // the row is being removed.
                    onItemChildClickListener.onItemChildClick(holder, v, item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
