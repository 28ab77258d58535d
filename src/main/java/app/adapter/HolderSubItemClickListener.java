package app.adapter;

import android.view.View;

/**
 * 自定义的拖拽手柄点击监听器。
 * 当指定的View被点击时，会触发`onHandleDragClick`回调。
 */
public final  class HolderSubItemClickListener implements android.view.View.OnClickListener {

    /** 所属的 Adapter **/
    public final BaseRecyclerAdapter adapter;

    /** 持有Item的ViewHolder **/
    public final ItemViewHolder holder;

    /** 被点击的View对象 **/
    public final View view;

    /** 与该View关联的数据项 **/
    public final Object item;

    /** 该数据项在Adapter中的位置 **/
    public final int position;

    /**
     * 构造函数。
     *
     * @param position 该数据项在Adapter中的位置
     * @param view     被点击的View对象
     * @param adapter  所属的 Adapter
     * @param holder   持有Item的ViewHolder
     * @param item     与该View关联的数据项
     */
    public HolderSubItemClickListener(int position, View view, BaseRecyclerAdapter  adapter, ItemViewHolder holder, Object item) {

        // All values are captured at construction; a later click reports them even if the item has
        // since moved.
        this.adapter = adapter;

        this.holder = holder;

        this.view = view;

        this.item = item;

        this.position = position;

    }

    /**
     * 当指定的View被点击时调用此方法。
     * 如果`itemDragCallback`不为null，则触发`onHandleDragClick`回调。
     *
     */
    @Override
    public final void onClick(View view_) {

        // 获取外部类的 BaseRecyclerAdapter 实例
        BaseRecyclerAdapter this_ = adapter;

        // 获取持有Item的ViewHolder
        ItemViewHolder viewHolder_ = holder;

        // 获取被点击的View对象
        View view__ = view;

        // 获取与该View关联的数据项
        Object item_ = item;

        // 获取item的Pos
        int position_ = position;

        // 获取外部类中设置的 ItemDragCallback
        ItemViewHolder.ItemDragCallback dragListener = this_.itemDragCallback;

        // 如果ItemDragCallback不为空，调用其onHandleDragClick方法
        if (dragListener != null) {

            // itemDragCallback is read at click time, and a null callback makes the click a no-op.
            // The captured view is passed, not the clicked view_.
            dragListener.onHandleDragClick(viewHolder_, view__, item_, position_);

        }

    }

}
