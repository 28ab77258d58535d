/*
 * Shows a list of inspiration entries as cover-image cards. On a tap, it hands the tapped entry to
 * an InspirationClickListener built with this adapter, and that listener reads the shared listener
 * field. The list and listener are public fields read during binding, so entries placed in DtoList
 * appear once the adapter is notified.
 */
package app.imgvideo.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.entities.InspirationListDTO;

import app.init.AppInitializer;

import java.util.ArrayList;
import java.util.List;

public final class InspirationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Backs getItemCount and onBindViewHolder, and positions index straight into it, so it must not
    * shrink without notifying the adapter.
    */
   public List<InspirationListDTO> DtoList = new ArrayList<>();
   public InspirationAdapter.InspirationListener listener;

   public InspirationAdapter(InspirationAdapter.InspirationListener listener) {
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return this.DtoList.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int position) {
      InspirationAdapter.DemoViewHolder holder = (InspirationAdapter.DemoViewHolder)viewHolder;
      InspirationListDTO item = this.DtoList.get(position);
      // Loads the cover with the activity held by AppInitializer as context, not the card's own
      // context.
      ImageLoadUtils.loadUrlImage(AppInitializer.getCurrentActivity(), holder.coverImage, item.coverImg, true);
      // A new listener is attached on every bind, so a reused card always carries the entry it
      // currently shows.
      holder.card.setOnClickListener(new InspirationClickListener(this, item));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Passes false for attachToRoot because the RecyclerView adds the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three_pic_demo, parent, false);
      return new InspirationAdapter.DemoViewHolder(view);
   }

   /**
    * Declares no methods. InspirationClickListener casts it to PelleTorFragment to reach the
    * fragment's views.
    */
   public interface InspirationListener {
   }

   public static final class DemoViewHolder extends RecyclerView.ViewHolder {
      public ImageView coverImage;
      public CardView card;

      public DemoViewHolder(View view) {
         super(view);
         this.coverImage = (ImageView)view.findViewById(R.id.img_cover);
         this.card = (CardView)view.findViewById(R.id.cv_view);
      }
   }
}
