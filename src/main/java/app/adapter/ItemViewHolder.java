/*
 * Row holder that finds each child view by id once and keeps it in a sparse map, so later lookups
 * on a recycled row skip the view-tree search. The three lookup methods all go through getView.
 * The nested interfaces are the callback shapes the adapter hands a row's holder, item and
 * position to.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of BaseRecyclerAdapter; caches the child views it has looked up. The nested callbacks are
 * the adapter's click hooks.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A null entry also stands for an id the row does not contain, so such an id is searched
        // again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View findView(int id) {
        return getView(id);
    }

    public View findViewById(int id) {
        return getView(id);
    }

    public interface ItemClickCallback<T> {
        void onItemClick(ItemViewHolder holder, T item, int position);
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(ItemViewHolder holder, View view, T item, int position);
    }

    public interface ItemCheckCallback<T> {
        void onItemCheck(T item, int position);
    }

    public interface ItemDragCallback<T> {
        void onHandleDragClick(ItemViewHolder holder, View view, T item, int position);
    }

    public interface ItemSwipeCallback<T> {
        void onItemSwipe(ItemViewHolder holder, View view, T item, int position);
    }
}
