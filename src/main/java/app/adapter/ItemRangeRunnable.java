/*
 * Holds an adapter and an insertion range so that notifyItemRangeInserted runs when this Runnable
 * is run, not when it is built.
 */
package app.adapter;

// 延迟执行的 Adapter 区间通知
public final class ItemRangeRunnable implements Runnable {

    public final BaseRecyclerAdapter adapter;

    public final int positionStart;

    public final int itemCount;

    public ItemRangeRunnable(BaseRecyclerAdapter adapter, int positionStart, int itemCount) {

        this.adapter = adapter;

        this.positionStart = positionStart;

        this.itemCount = itemCount;

    }

    @Override
    public final void run() {

        BaseRecyclerAdapter baseRecyclerAdapter = adapter;

        int start = positionStart;

        int count = itemCount;

        // Reports itemCount new rows starting at positionStart; for example, (5, 3) marks
        // positions 5, 6 and 7 as inserted.
        baseRecyclerAdapter.notifyItemRangeInserted(start, count);

    }

}
