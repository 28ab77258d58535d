package com.fentedex.yijianchengpian.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.CheckBox;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** A video picked in the exchange page (hosted by the main screen, as setEditMode expects) is uploaded. */
public class ExchangeVideoFragmentTest extends ScreenTestBase {

    /** The gallery's answer to the picker: one video file on disk. */
    public static class Gallery extends ContentProvider {
        static String path;
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {"_data"});
            c.addRow(new Object[] {path});
            return c;
        }
        public String getType(Uri uri) { return "video/mp4"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedVideoIsUploaded() throws Exception {
        // Uploading is a points use for a plain user (the main screen reloads the balance).
        UserManage.getUserBean().userPoints = 20;
        server.user.put("points", 20);
        File clip = new File(app.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Gallery.path = clip.getPath();
        Robolectric.setupContentProvider(Gallery.class, "picked.video");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExchangeVideoFragment page = new ExchangeVideoFragment();
        main.getSupportFragmentManager().beginTransaction().replace(main.binding.contentFrame.getId(), page).commitNow();
        idle();
        page.selectButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked.video/1")));
        await(() -> server.requests.contains("/papp/submitvideodraw"));
    }

    @Test
    public void uploadBodyIsWrittenAgainOnRetry() throws Exception {
        com.fentedex.baselib.net.FileProgressRequestBody body = new com.fentedex.baselib.net.FileProgressRequestBody(
                okhttp3.RequestBody.create(new byte[] {1, 2, 3}, null), new FragmentHolderCallback(new ExchangeVideoFragment()));
        body.writeTo(new okio.Buffer());
        okio.Buffer retry = new okio.Buffer();
        body.writeTo(retry); // OkHttp writes the body again after a connection failure or a redirect
        assertEquals(3, retry.size());
    }

    /** In select mode a checked row whose image is then tapped is selected once, so unchecking it clears it. */
    @Test
    public void checkedRowIsSelectedOnce() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExchangeVideoFragment page = new ExchangeVideoFragment();
        main.getSupportFragmentManager().beginTransaction().replace(main.binding.contentFrame.getId(), page).commitNow();
        idle();
        page.adapter.selectMode = true;
        VideoExchangeDBEntity row = new VideoExchangeDBEntity();
        row._id = 7L;
        row.dataType = VideoExchangeDBEntity.EXAMPLE_TYPE;
        CheckBox box = new CheckBox(main);
        box.setChecked(true);
        page.updateSelection(row, box); // the row is checked
        page.updateSelection(row, box); // then its image is tapped
        assertEquals(1, page.adapter.selectedIds.size());
        box.setChecked(false);
        page.updateSelection(row, box);
        assertTrue(page.adapter.selectedIds.isEmpty());
    }
}
