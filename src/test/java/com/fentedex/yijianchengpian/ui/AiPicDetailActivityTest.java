package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The detail page of a finished picture; saving it to the gallery needs VIP. */
public class AiPicDetailActivityTest extends ScreenTestBase {
    AiPicDetailActivity page;
    File picture;

    @Before
    public void openPicture() throws Exception {
        File file = picture = new File(app.getFilesDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AiPicDbDataEntity pic = new AiPicDbDataEntity();
        pic.talkId = "1";
        pic.dataType = 2;
        pic.picBornState = 1;
        pic.picPikPrompt = "海边的灯塔";
        pic.picFilePath = file.getPath();
        long id = DbMigrationHelper.getAiPicDbDataEntityDao().insert(pic);
        // As a tap on the picture in the drawing list opens it (the newest row is this one).
        Intent intent = new Intent(app, AiPicDetailActivity.class).putExtra("KEY_BORN_PIC_ID", id)
                .putExtra("KEY_LAST_BORN_PIC_ID", id);
        page = Robolectric.buildActivity(AiPicDetailActivity.class, intent).setup().get();
        idle();
    }

    @Test
    public void plainUserIsSentToThePayOffer() throws Exception {
        page.saveButton.performClick();
        // The VIP offer (goods from listgoods) comes up instead of the save.
        await(() -> onScreen(R.id.btn_pop_pay_commit) != null);
        // The offer names the subscription price (the goods the stand-in lists).
        TextView title = (TextView) onScreen(R.id.tv_pop_pay_subscribe_title);
        await(() -> title.getText().toString().endsWith("元开通会员"));
        assertTrue(server.requests.contains("/papp/listgoods"));
        assertNotEquals("图片已保存至相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipSavesThePicture() throws Exception {
        PrefsHelper.getPrefs().edit().putInt("user_vip", 1).commit();
        // The gallery: the first picture inserted into MediaStore gets id 1.
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        page.saveButton.performClick();
        idle();
        assertEquals("图片已保存至相册", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), gallery.toByteArray());
        assertFalse(server.requests.contains("/papp/listgoods"));
    }

    /** The more menu deletes the picture after confirming, and the page closes. */
    @Test
    public void moreMenuDeletesThePicture() {
        page.moreButton.performClick();
        idle();
        onScreen(R.id.tv_tool_delete).performClick();
        idle();
        page.moreToolsPopup.deleteRemindPop.confirmView.performClick();
        assertEquals(0, DbMigrationHelper.getAiPicDbDataEntityDao().count());
        assertTrue(page.isFinishing());
    }
}
