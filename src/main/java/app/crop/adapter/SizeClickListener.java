/*
 * Handles a tap on a crop aspect option. It moves the selection in the activity's adapter and
 * resizes the crop frame to the chosen ratio within the free screen area. It then decodes the
 * image at activity.filePath into the photo view and attaches a CropPicScaleLogger for scale
 * changes. Tapping the selected option, or having no listener, does nothing.
 */
package app.crop.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.AppLogger;

import app.init.AppInitializer;
import app.model.PicOrientation;
import app.ui.listeners.CropPicScaleLogger;

import com.fentedex.baselib.ui.CropPicActivity;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.utils.ViewSizeUtils;

public final class SizeClickListener implements View.OnClickListener {
    public final SizeAdapter adapter;
    public final PicOrientation size;
    public final int position;

    public SizeClickListener(SizeAdapter adapter, int position, PicOrientation picSize) {
        this.adapter = adapter;
        this.position = position;
        this.size = picSize;
    }

    @Override
    public void onClick(View v) {
        if (position==adapter.selectedIndex) {
            return;
        }
        SizeAdapter.SizeListener listener=adapter.listener;
        if (listener!=null) {
            CropPicActivity activity=(CropPicActivity)listener;
            AppLogger.logDebug("dev onChooseSize_name="+size.name);
            // The selection is set on the activity's adapter field, then the whole list is redrawn
            // to move the highlight.
            activity.adapter.selectedIndex=position;
            activity.adapter.notifyDataSetChanged();
            ViewGroup.LayoutParams layoutParams = activity.binding.cropFrame.getLayoutParams();
            int sw = CommonUtils.getScreenWidth(activity);
            int sh = CommonUtils.getScreenHeight(activity);
            int statusHeight = StatusBarUtils.getStatusBarHeight(AppInitializer.getCurrentActivity());
            // The free height is the screen height minus 174dp and the status bar.
            int viewHeight=sh- ViewSizeUtils.dpToPx(174)-statusHeight;

            // fit the chosen aspect ratio into the free area
            PicOrientation pos=size;
            int w = sw;
            // Width starts at the full screen width and height follows the ratio. If that is too
            // tall, height is capped and width recomputed. For example, width 1080 with a 9:16
            // option gives h 1920; against a 1700 limit h becomes 1700 and w becomes 9*1700/16=956
            // by integer division.
            int h=w * pos.height / pos.width;
            if (h > viewHeight) {
                h = viewHeight;
                w = pos.width * h / pos.height;
            }
            AppLogger.logDebug("dev needHeight="+h+",needWidth="+w);
            layoutParams.height = h;
            layoutParams.width = w;
            activity.binding.cropFrame.setLayoutParams(layoutParams);
            // The bitmap is decoded again on every size change, on the thread handling the click.
            Bitmap bm=BitmapFactory.decodeFile(activity.filePath);
            activity.binding.photoView.getAttacher().setOnScaleChangeListener(new CropPicScaleLogger(activity));
            activity.binding.photoView.setImageBitmap(bm);
        }
    }
}
