/*
 * Binds recommended-material cards that show the inspiration words, the cover image and a type
 * label. A tap on the card runs MaterialClickListener, which opens a preview popup through the
 * listener. The listener passed in must be a PelleTorFragment or null, because the click handler
 * casts it.
 */
package app.imgvideo.ui;

import android.view.View;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.entities.InspirationListDTO;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class MaterialAdapter extends BaseRecyclerAdapter {
    /**
     * Holds the activity itself and uses it for ImageLoadUtils cover loads.
     */
    public final Context context;
    public final MaterialListener listener;

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Declares no methods; MaterialClickListener casts a non-null listener to PelleTorFragment.
     */
    public interface MaterialListener {
    }

    public MaterialAdapter(FragmentActivity fragmentActivity, MaterialListener materialListener) {
        super(fragmentActivity);
        this.context = fragmentActivity;
        this.listener = materialListener;
    }

    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        InspirationListDTO inspirationListDTO = (InspirationListDTO) obj;
        CardView cardView = (CardView) itemViewHolder.getView(R.id.material_view);
        ImageView materialBg = (ImageView) itemViewHolder.getView(R.id.img_material_bg);
        TextView materialName = (TextView) itemViewHolder.getView(R.id.tv_material_name);
        materialName.setText(inspirationListDTO.inspirationWords);
        ImageLoadUtils.loadUrlImage(this.context, materialBg, inspirationListDTO.coverImg, true);
        TextView demoTypeText = (TextView) itemViewHolder.getView(R.id.tv_demo_tpye);
        int videoType = inspirationListDTO.videoType;
        // Each known type sets visibility itself, so a reused row's label comes back after an
        // earlier unknown type hid it.
        if (videoType == 1) {
            demoTypeText.setVisibility(View.VISIBLE);
            demoTypeText.setText("单图");
        } else if (videoType == 2) {
            demoTypeText.setVisibility(View.VISIBLE);
            demoTypeText.setText("双图");
        } else if (videoType == 3) {
            demoTypeText.setVisibility(View.VISIBLE);
            demoTypeText.setText("三图");
        } else {
            demoTypeText.setVisibility(View.GONE);
        }
        // A new listener per bind captures this row's entry, so a reused card opens the entry it
        // currently shows.
        cardView.setOnClickListener(new MaterialClickListener(this, inspirationListDTO));
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.recommend_material_item;
    }
}
