/*
 * Copies a tapped inspiration into a PelleTorFragment's three-image panel: the quote text, the
 * left, middle and optional right images, their stored paths and slot states. It then saves each
 * chosen image URL under its column id through MediaSaveHelper. The adapter creates one instance
 * per bound card, and the instance reads the adapter's listener only at click time, so a listener
 * set later still takes effect; with no listener set, the click does nothing.
 */
package app.imgvideo.ui;

import android.view.View;

import androidx.appcompat.app.ImageLoadUtils;

import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.fentedex.baselib.utils.ViewSizeUtils;
import com.belmevel.libimgvideo.entities.InspirationListDTO;

import pelletor.PelleTorFragment;
import app.media.video.MediaSaveHelper;
import app.model.ColumnLayout;

public final class InspirationClickListener implements View.OnClickListener {
   public final InspirationAdapter adapter;
   public final InspirationListDTO item;

   public InspirationClickListener(InspirationAdapter adapter, InspirationListDTO item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      InspirationAdapter.InspirationListener listener = this.adapter.listener;
      if (listener != null) {
         InspirationListDTO inspiration = this.item;
         // The listener must be an PelleTorFragment, or this cast throws.
         PelleTorFragment fragment = (PelleTorFragment)listener;
         fragment.binding.thirdQuateTorPrinter.setText(inspiration.inspirationWords);
         // allImg must hold at least two URLs, or get(1) throws. Each image is loaded with 94 dp
         // converted to pixels and the fragment's image load width.
         ImageLoadUtils.loadSizedImage(fragment.fragmentActivity, fragment.binding.thirdLeftImgChooseLocal, inspiration.allImg.get(0), ViewSizeUtils.dpToPx(94), fragment.getImageLoadWidth());
         ImageLoadUtils.loadSizedImage(fragment.fragmentActivity, fragment.binding.thirdMiddleImgChooseLocal, inspiration.allImg.get(1), ViewSizeUtils.dpToPx(94), fragment.getImageLoadWidth());
         // Only a list of exactly three fills the right slot; two, or four and more, clears it.
         if (inspiration.allImg.size() == 3) {
            ImageLoadUtils.loadSizedImage(fragment.fragmentActivity, fragment.binding.thirdRightImgChooseLocal, inspiration.allImg.get(2), ViewSizeUtils.dpToPx(94), fragment.getImageLoadWidth());
            fragment.thirdRightImgPath = inspiration.allImg.get(2);
            fragment.setThirdRightState(1);
         } else {
            fragment.clearThirdRightImage();
         }
         fragment.thirdLeftImgPath = inspiration.allImg.get(0);
         fragment.thirdMiddleImgPath = inspiration.allImg.get(1);
         fragment.selectedInspiration = inspiration;
         PelleTorHistoryEntity.ListDTO historyItem = fragment.historyItem;
         // Drops a remembered history item when it has the same video type as the new inspiration.
         if (historyItem != null && historyItem.videoType == inspiration.videoType) {
            fragment.historyItem = null;
         }
         fragment.setThirdLeftState(1);
         fragment.setThirdMiddleState(1);
         // Reads back through selectedInspiration, which was set to this inspiration above, so the
         // same URLs are saved.
         String leftUrl = fragment.selectedInspiration.allImg.get(0);
         MediaSaveHelper.saveImage(ColumnLayout.ThirdLeft.id, leftUrl);
         String middleUrl = fragment.selectedInspiration.allImg.get(1);
         MediaSaveHelper.saveImage(ColumnLayout.ThirdMiddle.id, middleUrl);
         if (fragment.selectedInspiration.allImg.size() == 3) {
            String rightUrl = fragment.selectedInspiration.allImg.get(2);
            MediaSaveHelper.saveImage(ColumnLayout.ThirdRight.id, rightUrl);
         }
      }

   }
}
