/*
 * Handles a tap on a material card by opening the material preview popup for that entry. It checks
 * the network, creates the popup once and keeps it on the fragment for reuse, and labels the
 * popup's use button by tab type. It then binds the entry and sets the fragment as the popup's use
 * listener before showing it.
 */
package app.imgvideo.ui;

import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.utils.CommonUtils;
import com.belmevel.libimgvideo.entities.InspirationListDTO;
import com.belmevel.libimgvideo.pop.PopMaterialVideoV2;

import pelletor.PelleTorFragment;

public final class MaterialClickListener implements View.OnClickListener {
    public final MaterialAdapter owner;
    public final InspirationListDTO material;

    public MaterialClickListener(MaterialAdapter materialAdapter, InspirationListDTO inspirationListDTO) {
        this.owner = materialAdapter;
        this.material = inspirationListDTO;
    }

    /**
     * A null listener makes the tap do nothing. Without a network only a toast is shown, and the
     * popup is neither created nor updated.
     */
    @Override
    public final void onClick(View view) {
        MaterialAdapter.MaterialListener materialListener = this.owner.listener;
        if (materialListener != null) {
            InspirationListDTO inspirationListDTO = this.material;
            PelleTorFragment pelleTorFragment = (PelleTorFragment) materialListener;
            if (!CommonUtils.isNetworkAvailable(pelleTorFragment.fragmentActivity)) {
                Toast.makeText(pelleTorFragment.fragmentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            }
            if (pelleTorFragment.popMaterialVideo == null) {
                pelleTorFragment.popMaterialVideo = new PopMaterialVideoV2(pelleTorFragment.fragmentActivity);
            }
            // tabType 1 labels the button for using a prompt; every other value labels it for
            // using an effect.
            if (inspirationListDTO.tabType == 1) {
                pelleTorFragment.popMaterialVideo.usePromptBtn.setText("使用咒语");
            } else {
                pelleTorFragment.popMaterialVideo.usePromptBtn.setText("使用特效");
            }
            pelleTorFragment.popMaterialVideo.bindInspiration(inspirationListDTO);
            PopMaterialVideoV2 popMaterialVideoV2 = pelleTorFragment.popMaterialVideo;
            popMaterialVideoV2.useListener = pelleTorFragment;
            popMaterialVideoV2.showPopupWindow();
        }
    }
}
