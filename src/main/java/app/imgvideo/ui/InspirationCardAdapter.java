/*
 * Binds inspiration cards in a two-column grid. Each card loads its cover from coverImg, shows the
 * inspiration words and a type label, and gets margins by column; no click handling is set here.
 */
package app.imgvideo.ui;

import android.view.View;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.fragment.app.FragmentActivity;

import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.entities.InspirationListDTO;

import java.lang.ref.WeakReference;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class InspirationCardAdapter extends BaseRecyclerAdapter {
    /**
     * Context taken from the hosting activity and passed to ImageLoadUtils for every cover load.
     */
    public final Context context;

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    public InspirationCardAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.context = (Context) new WeakReference(fragmentActivity).get();
    }

    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        InspirationListDTO inspirationListDTO = (InspirationListDTO) obj;
        ImageView ideaPic = (ImageView) itemViewHolder.getView(R.id.img_idea_pic);
        TextView ideaName = (TextView) itemViewHolder.getView(R.id.tv_idea_name);
        TextView videoTypeText = (TextView) itemViewHolder.getView(R.id.tv_video_tpye);
        ImageLoadUtils.loadUrlImage(this.context, ideaPic, inspirationListDTO.coverImg, true);
        ideaName.setText(inspirationListDTO.inspirationWords);
        int videoType = inspirationListDTO.videoType;
        // The label is made visible first because a reused row may have been hidden earlier by an
        // unknown type.
        videoTypeText.setVisibility(View.VISIBLE);
        if (videoType == 1) {
            videoTypeText.setText("单图");
        } else if (videoType == 2) {
            videoTypeText.setText("双图");
        } else if (videoType == 3) {
            videoTypeText.setText("三图");
        } else {
            videoTypeText.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = itemViewHolder.itemView.getLayoutParams();
        // A fresh MarginLayoutParams copies only the width and height of the current params, so
        // any other settings of the old params are not carried over.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height);
        int horizontalMargin = getDimensionPixels(com.fentedex.baselib.R.dimen.dp_6);
        int bottomMargin = getDimensionPixels(com.fentedex.baselib.R.dimen.dp_8);
        // Two columns: the gap goes on the right of even positions and on the left of odd ones
        if (i % 2 == 0) {
            marginLayoutParams.setMargins(0, 0, horizontalMargin, bottomMargin);
        } else {
            marginLayoutParams.setMargins(horizontalMargin, 0, 0, bottomMargin);
        }
        itemViewHolder.itemView.setLayoutParams(marginLayoutParams);
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.layout_ai_img_video_idea;
    }
}
