/*
 * Handles clicks on an AI picture item's title span by passing the captured holder, title view,
 * entity and position to the adapter's bindHolderClick.
 */
package app.ui.misc;

import android.view.View;
import android.widget.TextView;

import app.adapter.ItemViewHolder;

import com.fentedex.baselib.entities.AiPicDbDataEntity;

public final class ItemClickListener extends AiPicAdapter.LinkSpan {
    public final AiPicAdapter adapter;
    public final ItemViewHolder holder;
    public final TextView titleView;
    public final AiPicDbDataEntity entity;
    public final int position;

    public ItemClickListener(AiPicAdapter adapter, ItemViewHolder holder, TextView titleView, AiPicDbDataEntity entity, int position) {
        // LinkSpan is an inner class of AiPicAdapter, so its constructor must be given the outer
        // adapter instance this way.
        adapter.super();
        this.adapter = adapter;
        this.holder = holder;
        this.titleView = titleView;
        this.entity = entity;
        this.position = position;
    }
    @Override
    public final void onClick(View v) { adapter.bindHolderClick(holder, titleView, entity, position); }

}
