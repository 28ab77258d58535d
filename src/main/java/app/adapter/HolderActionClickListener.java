package app.adapter;

import android.view.View;

/**
 * 自定义的Item点击事件监听器。
 * 当Item被点击时，触发相应的回调方法。
 */
public final  class HolderActionClickListener implements android.view.View.OnClickListener {

    /** 所属的 Adapter **/
    public final BaseRecyclerAdapter adapter;

    /** 持有Item的ViewHolder **/
    public final ItemViewHolder holder;

    /** 该数据项的实例数据 **/
    public final Object item;

    /** 该数据项在Adapter中的位置 **/
    public final int position;

    /**
     * 构造函数。
     *
     * @param adapter  所属的 Adapter
     * @param holder   持有Item的ViewHolder
     * @param item     该数据项的实例数据
     * @param position 该数据项在Adapter中的位置
     */
    public HolderActionClickListener(BaseRecyclerAdapter  adapter, ItemViewHolder holder, Object item, int position) {

        // Holder, item and position are captured once; a click after the data changes still
        // reports them.
        this.adapter = adapter;

        this.holder = holder;

        this.item = item;

        this.position = position;

    }

    /**
     * 当Item被点击时调用此方法。
     * 如果 itemClickCallback 不为null，则触发 onItemClick 回调。
     */
    @Override
    public final void onClick(View view) {

        // 获取外部类的 BaseRecyclerAdapter 实例
        BaseRecyclerAdapter this_ = adapter;

        // 获取持有Item的ViewHolder
        ItemViewHolder viewHolder_ = holder;

        // 该数据项的实例数据
        Object item_ = item;

        // 获取item的Pos
        int position_ = position;

        // 获取外部类中设置的 itemClickCallback
        ItemViewHolder.ItemClickCallback clickListener = this_.itemClickCallback;

        // 如果itemClickCallback不为空，调用其onItemClick方法
        if (clickListener != null) {

            // itemClickCallback is read at click time; when it is null the click does nothing. The
            // clicked view is not forwarded.
            clickListener.onItemClick(viewHolder_, item_, position_);

        }

    }

}
