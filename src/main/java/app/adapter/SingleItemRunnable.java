/*
 * Holds an adapter and one position so that a single-row insertion notice runs when this Runnable
 * is run.
 */
package app.adapter;

public final class SingleItemRunnable implements Runnable {

    public final BaseRecyclerAdapter adapter;

    public final int position;

    public SingleItemRunnable(BaseRecyclerAdapter adapter, int position) {

        this.adapter = adapter;

        this.position = position;

    }

    @Override
    public final void run() {

        BaseRecyclerAdapter baseRecyclerAdapter = adapter;

        int pos = position;

        // The count is fixed at 1, so position 4 marks only row 4 as new.
        baseRecyclerAdapter.notifyItemRangeInserted(pos, 1);

    }

}
