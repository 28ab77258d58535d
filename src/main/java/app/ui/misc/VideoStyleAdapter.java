package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.support.v4.media.d_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.entities.VideoStyleEnum;

import androidx.appcompat.app.t_2;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

/**
 * Video style choices with icon and label. selectedPosition defaults to 0.
 */
public final class VideoStyleAdapter extends BaseRecyclerAdapter {
    public final Context context;
    public int selectedPosition = 0;

    public VideoStyleAdapter(Activity activity) {
        super(activity);
        this.context = (Context) d_2.d(activity);
    }

    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        VideoStyleEnum videoStyleEnum = (VideoStyleEnum) obj;
        View itemBackground = itemViewHolder.getView(2131363657);
        ImageView imageView = (ImageView) itemViewHolder.getView(2131362555);
        TextView textView = (TextView) itemViewHolder.getView(2131363421);
        t_2.N(this.context, imageView, videoStyleEnum.icon, true);
        textView.setText(videoStyleEnum.videoStyleStr);
        // The background is reset on every bind. A row tap goes to itemDragCallback, which
        // changes selectedPosition.
        bindViewClick(itemViewHolder, itemViewHolder.itemView, videoStyleEnum, i);
        if (this.selectedPosition == i) {
            itemBackground.setBackgroundResource(2131231176);
        } else {
            itemBackground.setBackgroundResource(2131231157);
        }
    }

    /** Selects one style and rebinds the rows so only it shows the selected background. */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChangedOnMain();
    }

    @Override
    public final int getLayoutId(int i) {
        return 2131558597;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
