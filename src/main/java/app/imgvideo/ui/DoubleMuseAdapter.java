/*
 * Shows two-image entries as text labels carrying their k value. Tapping a label runs
 * TwoImageClickListener, which writes the entry's v text into the fragment's
 * doubleQuateTorPrinter.
 */
package app.imgvideo.ui;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class DoubleMuseAdapter extends BaseRecyclerAdapter {
    /**
     * May be null, which leaves labels unresponsive. A non-null value is cast to PelleTorFragment
     * when a label is tapped.
     */
    public final DoubleMuseListener listener;

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Declares no methods; the click handler casts the listener to PelleTorFragment.
     */
    public interface DoubleMuseListener {
    }

    public DoubleMuseAdapter(FragmentActivity fragmentActivity, DoubleMuseListener doubleMuseListener) {
        super(fragmentActivity);
        this.listener = doubleMuseListener;
    }

    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        ImgToVideoConfigResultEntity.TwoImage twoImage = (ImgToVideoConfigResultEntity.TwoImage) obj;
        TextView textView = (TextView) itemViewHolder.getView(R.id.tv_muse_name);
        textView.setText(twoImage.k);
        // A new listener per bind captures the entry shown now, so a reused label never sends an
        // earlier entry's text.
        textView.setOnClickListener(new TwoImageClickListener(this, twoImage));
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.double_muse_item;
    }
}
