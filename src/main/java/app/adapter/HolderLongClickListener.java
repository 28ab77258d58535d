package app.adapter;

import android.view.View;

/**
 * 自定义的长按事件监听器。
 * 当指定的View被长按时，会触发`onItemSwipe`回调。
 */
public final  class HolderLongClickListener implements android.view.View.OnLongClickListener {

    /** 所属的 Adapter **/
    public final BaseRecyclerAdapter adapter;

    /** 持有Item的ViewHolder **/
    public final ItemViewHolder holder;

    /** 被长按的View对象 **/
    public final View view;

    /** 与该View关联的数据项 **/
    public final Object item;

    /** 该数据项在Adapter中的位置 **/
    public final int position;

    /**
     * 构造函数。
     *
     * @param position 该数据项在Adapter中的位置
     * @param view     被长按的View对象
     * @param adapter  所属的 Adapter
     * @param holder   持有Item的ViewHolder
     * @param item     与该View关联的数据项
     */
    public HolderLongClickListener(int position, View view, BaseRecyclerAdapter  adapter, ItemViewHolder holder, Object item) {

        // Holder, view, item and position are captured when the listener is built; a long press
        // reports them even if the list has changed since.
        this.adapter = adapter;

        this.holder = holder;

        this.view = view;

        this.item = item;

        this.position = position;

    }

    /**
     * 当指定的View被长按时调用此方法。
     * 如果 ItemSwipeCallback 不为null，则触发 onItemSwipe 回调。
     *
     * @return 始终返回 true，表示长按事件已被处理
     */
    @Override
    public final boolean onLongClick(View view_) {

        // 获取外部类的 BaseRecyclerAdapter 实例
        BaseRecyclerAdapter this_ = adapter;

        // 获取持有Item的ViewHolder
        ItemViewHolder viewHolder_ = holder;

        // 获取被长按的View对象
        View view__ = view;

        // 获取与该View关联的数据项
        Object item_ = item;

        // 获取item的Pos
        int position_ = position;

        // 获取外部类中设置的 ItemSwipeCallback
        ItemViewHolder.ItemSwipeCallback swipeListener = this_.itemSwipeCallback;

        // 如果ItemSwipeCallback不为空，调用其onItemSwipe方法
        if (swipeListener != null) {

            // itemSwipeCallback is read at long-press time, not at construction. The captured view
            // is passed instead of view_.
            swipeListener.onItemSwipe(viewHolder_, view__, item_, position_);

            // Both paths return true, so the long press is always consumed, even with no callback,
            // and no click follows it.
            return true;

        }

        // 默认返回true，表示长按事件被成功处理
        return true;

    }

}
