/*
 * Shows scenery entries as text labels carrying their k value. Tapping a label runs
 * SceneryClickListener, which writes the entry's v text into the fragment's quateTorPrinter.
 */
package app.imgvideo.ui;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class SceneryAdapter extends BaseRecyclerAdapter {
    /**
     * May be null, which makes taps do nothing. A non-null value is cast to PelleTorFragment on
     * click.
     */
    public final SceneryListener listener;

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Declares no methods; the click handler casts the listener to PelleTorFragment.
     */
    public interface SceneryListener {
    }

    public SceneryAdapter(FragmentActivity fragmentActivity, SceneryListener sceneryListener) {
        super(fragmentActivity);
        this.listener = sceneryListener;
    }

    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        ImgToVideoConfigResultEntity.Scenery scenery = (ImgToVideoConfigResultEntity.Scenery) obj;
        TextView textView = (TextView) itemViewHolder.getView(R.id.tv_scenery_name);
        textView.setText(scenery.k);
        // A new listener per bind ties the click to the entry this row currently shows.
        textView.setOnClickListener(new SceneryClickListener(this, scenery));
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.scenery_muse_item;
    }
}
