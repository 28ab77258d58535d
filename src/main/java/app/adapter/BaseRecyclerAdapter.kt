/*
 * Keeps a list of items for a RecyclerView, inflates rows by view type and binds them through the
 * subclass's onBindItem, adding default click listeners and optional margins. addItem and addItems
 * check the thread first: from another thread they re-post themselves, so the list change and its
 * notification both run on the main thread. updateItem differs: it changes the list on the calling
 * thread, and refreshItemAt always posts its refresh, even from the main thread.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.MainThreadCaseRunnable
import androidx.core.content.ContextCompat
import androidx.core.widget.UiStateCaseRunnable
import androidx.recyclerview.widget.RecyclerView

/**
 * Changes to items and their notifications happen together on the main thread. A call from
 * another thread is posted to the context's main executor.
 */
abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list object is created once in the constructor; addItems with clear empties and refills
     * this same instance rather than replacing it.
     */
    @JvmField var items: MutableList<T>

    @JvmField var context: Context
    @JvmField var itemClickCallback: ItemViewHolder.ItemClickCallback<T>? = null
    @JvmField var itemLongClickCallback: ItemViewHolder.OnItemChildClickListener<T>? = null
    @JvmField var itemCheckCallback: ItemViewHolder.ItemCheckCallback<T>? = null
    @JvmField var itemDragCallback: ItemViewHolder.ItemDragCallback<T>? = null
    @JvmField var itemSwipeCallback: ItemViewHolder.ItemSwipeCallback<T>? = null

    constructor(context: Context) : this(context, 0)

    constructor(context: Context, mode: Int) {
        this.context = context
        this.items = ArrayList()
    }

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun onBindItem(holder: ItemViewHolder, t: T, position: Int)

    /**
     * 设置item项之间的边距（单位为像素），格式为：
     * [方向, 两端边距, 项间边距]，方向为1时为垂直方向，其他为水平方向；返回空数组时不设置边距
     */
    abstract fun getItemMargins(): IntArray

    /**
     * The position is fixed when the listener is built, so it stays the position at bind time.
     */
    fun bindViewClick(holder: ItemViewHolder, view: View, t: T, position: Int) {
        view.setOnClickListener(HolderSubItemClickListener(position, view, this, holder, t))
    }

    fun bindHolderClick(holder: ItemViewHolder, view: View, t: T, position: Int) {
        view.setOnClickListener(HolderItemClickListener(position, view, this, holder, t))
    }

    fun bindLongClick(holder: ItemViewHolder, view: View, t: T, position: Int) {
        view.setOnLongClickListener(
            HolderLongClickListener(
                position,
                view,
                this,
                holder,
                t
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val t = items[position]
        // Set before onBindItem, so a click listener that onBindItem puts on itemView replaces
        // this one.
        viewHolder.itemView
            .setOnClickListener(HolderActionClickListener(this, viewHolder, t, position))
        onBindItem(viewHolder, t, position)
        val margins = getItemMargins()
        // A non-empty array must hold at least three values. For [1, 16, 8] and three items, item
        // 0 gets top 16 and bottom 8, item 1 gets bottom 8 and item 2 gets bottom 16; a single
        // item gets 16 on both sides. Middle and last items get no top or start margin, so the gap
        // comes from the previous item's trailing margin.
        if (margins.isNotEmpty()) {
            val orientation = margins[0] //1为垂直方向，其他为水平方向
            val firstMargin = margins[1]
            val lastMargin = margins[2]
            val params = viewHolder.itemView.layoutParams
            // The new params copy only width and height, so margins from the inflated layout are
            // not kept.
            val marginLayoutParams = ViewGroup.MarginLayoutParams(params.width, params.height)
            val size = items.size
            if (position == 0) {
                if (orientation == 1) {
                    marginLayoutParams.topMargin = firstMargin
                    marginLayoutParams.bottomMargin = lastMargin
                    if (size == 1) {
                        marginLayoutParams.bottomMargin = firstMargin
                    }
                } else {
                    marginLayoutParams.marginStart = firstMargin
                    marginLayoutParams.marginEnd = lastMargin
                    if (size == 1) {
                        marginLayoutParams.marginEnd = firstMargin
                    }
                }
            } else if (position == getItemCount() - 1) {
                if (orientation == 1) {
                    marginLayoutParams.bottomMargin = firstMargin
                } else {
                    marginLayoutParams.marginEnd = firstMargin
                }
            } else {
                if (orientation == 1) {
                    marginLayoutParams.bottomMargin = lastMargin
                } else {
                    marginLayoutParams.marginEnd = lastMargin
                }
            }
            viewHolder.itemView.layoutParams = marginLayoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the application context and without attaching, since RecyclerView adds the
        // view itself.
        val view = LayoutInflater.from(parent.context.applicationContext)
            .inflate(getLayoutId(viewType), parent, false)
        return ItemViewHolder(view)
    }

    fun addItem(t: T, toHead: Boolean) {
        // Off the main thread the whole call is re-posted with the same arguments, and this call
        // returns at once.
        if (Looper.myLooper() != Looper.getMainLooper()) return runOnMain { addItem(t, toHead) }
        val items = this.items
        if (toHead) {
            items.add(0, t)
            runOnMain(UiStateCaseRunnable(4, this))
        } else {
            // Index of the new item, taken before adding: with 3 items it is 3.
            val position = items.size
            items.add(t)
            runOnMain(SingleItemRunnable(this, position))
        }
        // Runs after the specific notification, so a full refresh always follows it.
        notifyDataSetChangedOnMain()
    }

    open fun getDimensionPixels(id: Int): Int {
        // getDimension returns a float that is truncated here, so 10.7 px becomes 10.
        return context.resources.getDimension(id).toInt()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataSetChangedOnMain() {
        runOnMain(MainThreadCaseRunnable(7, this))
    }

    /**
     * Runs the task at once on the main thread, so that a change and its notification are never
     * apart; other threads post it.
     */
    fun runOnMain(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run()
        else ContextCompat.getMainExecutor(context).execute(task)
    }

    fun addItems(updateCount: Int, items: List<T>, clear: Boolean) {
        // Like addItem, it re-posts itself off the main thread; the caller's list is then read
        // later, when the task runs.
        if (Looper.myLooper() != Looper.getMainLooper()) return runOnMain { addItems(updateCount, items, clear) }
        val data = this.items
        // The same list instance is cleared and refilled, then a full refresh follows.
        if (clear) {
            data.clear()
            data.addAll(items)
            notifyDataSetChangedOnMain()
        } else {
            val start = data.size
            data.addAll(items)
            // updateCount, not items.size, is the count reported: with 5 items present and 3
            // added, the range starts at 5 and spans updateCount rows.
            runOnMain(ItemRangeRunnable(this, start, updateCount))
        }
    }

    fun replaceItems(items: List<T>) {
        addItems(items.size, items, true)
    }

    fun updateItem(t: T, toHead: Boolean) {
        // The same object already in the list is refreshed in place; any other is added.
        val position = items.indexOf(t)
        if (position == -1) {
            addItem(t, toHead)
        } else {
            // This set runs on the calling thread; only the refresh is posted.
            items[position] = t
            refreshItemAt(position)
        }
    }

    fun refreshItemAt(position: Int) {
        // Always posted through the main executor, even on the main thread, so the refresh runs
        // after the current main-thread work.
        ContextCompat.getMainExecutor(context).execute(TaskRunnable(position, this, 0))
    }

    fun bindPositionClick(holder: ItemViewHolder, t: T, position: Int) {
        // Replaces the item-view listener that onBindViewHolder set.
        holder.itemView.setOnClickListener(
            HolderDataClickListener(this, holder, t, position)
        )
    }


}
