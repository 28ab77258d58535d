/*
 * Shows an image full size in a popup. The caller sets imageUrl, and onViewCreated binds the views
 * and loads that URL through ImageLoadUtils. The popup closes on a tap on the image or its
 * container, on an outside touch, or on the back key.
 */
package com.belmevel.libimgvideo.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.belmevel.libimgvideo.R;

import razerdp.basepopup.BasePopupWindow;

public class PopBigPhoto extends BasePopupWindow implements View.OnClickListener {
  public ImageView imgLocal;
  public String imageUrl;
  public Context context;

  public PopBigPhoto(FragmentActivity context) {
    super(context);
    setContentView(onCreateContentView());
    this.context = context;

    setOutSideDismiss(true);
    setBackPressEnable(true);
  }

  @Override
  public final void onViewCreated(View contentView) {
    imgLocal = contentView.findViewById(R.id.img_local);
    ConstraintLayout container = contentView.findViewById(R.id.container);
    container.setOnClickListener(this);
    imgLocal.setOnClickListener(this);
    // Loads only when imageUrl is non-empty at this point; with a null or empty URL the image view
    // keeps whatever the layout gives it.
    if (!TextUtils.isEmpty(imageUrl)) {
      ImageLoadUtils.loadUrlImage(context, imgLocal, imageUrl, true);
    }
  }

  @Override
  public final void onClick(View v) {
    dismiss();
  }

    public final View onCreateContentView() {
    return createPopupById(R.layout.local_photo_big_show);
  }
}
