/*
 * Opens the crop screen on a generated picture and checks that confirming saves the crop and
 * returns its path. The @Before writes a 720×960 JPEG into the app's files and builds the start
 * intent. Each test builds the activity from that intent and clicks the confirm button. One case
 * expects the activity to finish with RESULT_OK and a filePath extra. Another sets a channel value
 * that gets a consent dialog instead, and a third passes frame size extras for the storyboard
 * function.
 */
package com.fentedex.baselib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import app.model.VideoTab;

/** Cropping a picked picture for image to video: the crop is saved and handed back. */
public class CropPicActivityTest extends ScreenTestBase {
    /**
     * The shared start intent; storyboardCropHasTheFrameSize changes its extras before building
     * the activity.
     */
    Intent intent;

    @Before
    public void pickedPicture() throws Exception {
        // A real JPEG on disk, so the screen has a decodable image at the param_key path.
        File file = new File(app.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // As SelectPictureActivity.launchCropPage starts it for a single image to crop.
        intent = new Intent(app, CropPicActivity.class).putExtra("param_key", file.getPath())
                .putExtra("fun_key", VideoTab.AI_IMG_VIDEO.id);
    }

    @Test
    public void cropIsSavedAndReturned() throws Exception {
        CropPicActivity crop = Robolectric.buildActivity(CropPicActivity.class, intent).setup().get();
        idle();
        // Confirming starts the save, and the activity finishes only afterwards, so the test waits
        // on isFinishing.
        crop.binding.sureButton.performClick();
        await(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String path = shadowOf(crop).getResultIntent().getStringExtra("filePath");
        // A non-empty file at the returned path shows the crop was written.
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void oppoUsersConsentBeforeTheCrop() {
        // With this channel value, confirm opens a dialog instead of cropping, so the activity
        // stays open with the dialog's message view on screen.
        UserManage.getUserBean().umChannel = "oppo";
        CropPicActivity crop = Robolectric.buildActivity(CropPicActivity.class, intent).setup().get();
        idle();
        crop.binding.sureButton.performClick();
        idle();
        assertFalse(crop.isFinishing());
        assertNotNull(onScreen(R.id.tv_dialog_msg));
    }

    /** A storyboard picture is cropped to the storyboard's frame; the confirm button is on screen. */
    @Test
    public void storyboardCropHasTheFrameSize() throws Exception {
        // Switches to the storyboard function and gives a 720×1280 frame.
        intent.putExtra("fun_key", VideoTab.AI_VIDEO.id).putExtra("width_key", 720).putExtra("height_key", 1280);
        CropPicActivity crop = Robolectric.buildActivity(CropPicActivity.class, intent).setup().get();
        idle();
        assertTrue(crop.binding.sureButton.isShown());
        crop.binding.sureButton.performClick();
        await(crop::isFinishing);
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("filePath"));
        // The saved bitmap has the on-screen crop frame's pixel size, not the source picture's
        // 720×960.
        assertEquals(crop.binding.cropFrame.getWidth(), saved.getWidth());
        assertEquals(crop.binding.cropFrame.getHeight(), saved.getHeight());
    }
}
