/*
 * Lists the items of one personal-information category. Each row shows the item's name, its
 * purpose and how many times it has been collected. setList replaces the items, and each bind
 * looks up the count in the current user's personalCollect map by the item's name.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.CollectInfo;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.personinfolibrary.R;
import com.fentedex.personinfolibrary.bean.CollectBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemViewHolder;

/**
 * The items of one category: what is collected, why, and how often this app has collected it
 * (the count kept in UserBean.personalCollect).
 */
public final class PersonInfoDetailAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final Activity activity;
    /**
     * setList clears this list and copies the given items in, so later adds or removes on the
     * caller's list show only after another setList.
     */
    public final List<CollectBean.ResultBean.TowChildListBean.ThreeChildListBean> list = new ArrayList<>();

    public PersonInfoDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<CollectBean.ResultBean.TowChildListBean.ThreeChildListBean> items) {
        list.clear();
        list.addAll(items);
        // Redraws every row, since both the size and the content may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_person_info_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        CollectBean.ResultBean.TowChildListBean.ThreeChildListBean item = list.get(position);
        // The count is looked up on every bind, so a row shows the map's value at the time it
        // binds. Items with the same name share one entry.
        CollectInfo info = UserManage.getUserBean().personalCollect.get(item.getName());
        // An item with no entry counts as 0 and shows "已收集 0 次". An entry with collectCount 3
        // shows "已收集 3 次".
        int count = info == null ? 0 : info.getCollectCount();
        ((TextView) holder.itemView.findViewById(R.id.tv_person_info_name)).setText(item.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_person_info_purpose)).setText(item.getPurpose());
        ((TextView) holder.itemView.findViewById(R.id.tv_person_info_count)).setText("已收集 " + count + " 次");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
