package adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that caches the child views it looks up; the nested listener reports a click on one
 * of a row's child views together with the row's item.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public interface OnItemViewClickListener<T> {
        void onItemViewClick(int position, View view, BaseViewHolder holder, T item);
    }
}
