package pelletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;
import com.belmevel.libimgvideo.ui.PelleTorSameIdeaActivity;
import com.fentedex.baselib.entities.LocalPictureResult;
import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.ui.SelectPictureActivity;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.Map;

import app.model.VideoTab;

/** Image to video on the main screen's "图生视频" tab; making a video costs points. */
public class PelleTorFragmentTest extends ScreenTestBase {
    PelleTorFragment pelle;

    /** Opens the tab as a user does. */
    void openTab() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.tabLayout.getTabAt(VideoTab.pageTabList.indexOf(VideoTab.AI_IMG_VIDEO)).select();
        idle();
        pelle = (PelleTorFragment) main.getSupportFragmentManager().findFragmentByTag(PelleTorFragment.class.getName());
        // The main screen refreshes the user (points included) from the server.
        await(() -> pelle.configResult != null && UserManage.getUserPoints() >= 0);
        idle();
    }

    /** Opens the tab and picks one picture for a single-image video. */
    void openTabAndPick() throws Exception {
        openTab();

        // The album button opens the picker; a tap on a picture there hands it back.
        pelle.binding.singleImgUploadView.performClick();
        Intent pick = started(SelectPictureActivity.class);
        assertNotNull(pick);
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, pick).setup().get();
        File file = new File(app.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalPictureResult photo = new LocalPictureResult();
        photo.fileName = file.getName();
        photo.imgFilePath = file.getPath();
        photo.imgUri = Uri.fromFile(file);
        photo.size = file.length();
        picker.onItemClick(null, photo, 0);
        idle();
        assertTrue(picker.isFinishing());
        assertEquals(file.getPath(), pelle.singleImgPath);
        assertTrue(pelle.binding.tvMakeVideoBtn.isEnabled());
        pelle.binding.quateTorPrinter.setText("镜头缓缓推近");
    }

    @Test
    public void pointsPayForTheVideo() throws Exception {
        // The server reports points (the main screen refreshes the user on start).
        server.user.put("points", 30);
        openTabAndPick();
        assertEquals(30, UserManage.getUserPoints());
        pelle.binding.tvMakeVideoBtn.performClick();
        // the stand-in fills in the record's pictures after it stores it
        await(() -> !server.imgVideos.isEmpty() && server.imgVideos.values().iterator().next().containsKey("firstImageUrl"));
        assertFalse(server.requests.contains("/papp/listgoods"));
        // The record keeps the words and the uploaded picture.
        Map<String, Object> record = server.imgVideos.values().iterator().next();
        assertEquals("镜头缓缓推近", record.get("prompt"));
        assertTrue(server.objects.containsKey(URI.create((String) record.get("firstImageUrl")).getPath()));
    }

    /** The idea tabs come from the config; "全部" opens them on the same-idea screen. */
    @Test
    public void allIdeasOpenWithTheirTabs() throws Exception {
        openTab();
        assertEquals(3, pelle.binding.tabLayout.getTabCount());
        pelle.binding.tvIdeaAll.performClick();
        PelleTorSameIdeaActivity all = Robolectric.buildActivity(PelleTorSameIdeaActivity.class, started(PelleTorSameIdeaActivity.class))
                .setup().get();
        assertEquals(3, all.tabLayout.getTabCount());
    }

    @Test
    public void withoutPointsTheMakeButtonOpensThePaywall() throws Exception {
        openTabAndPick();
        pelle.binding.tvMakeVideoBtn.performClick();
        await(() -> server.requests.contains("/papp/listgoods"));
        idle();
        assertFalse(server.requests.contains("/papp/image_to_video"));
    }

    /** "Make the same" in the history's player brings that video's prompt and picture to the tab. */
    @Test
    public void makeTheSameFillsTheTab() throws Exception {
        server.user.put("points", 30);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        controller.get().tabLayout.getTabAt(VideoTab.pageTabList.indexOf(VideoTab.AI_IMG_VIDEO)).select();
        idle();
        pelle = (PelleTorFragment) controller.get().getSupportFragmentManager().findFragmentByTag(PelleTorFragment.class.getName());
        await(() -> pelle.configResult != null && UserManage.getUserPoints() == 30);

        PelleTorHistoryEntity.ListDTO item = new PelleTorHistoryEntity.ListDTO();
        item.id = 5; item.videoType = 1; item.videoMode = 1; item.taskStatus = 100; item.prompt = "海边日落";
        item.firstImageUrl = server.url() + "/media/img/5.png";
        item.video = server.url() + "/media/video/5.mp4";
        PelleTorPlayActivity player = Robolectric.buildActivity(PelleTorPlayActivity.class,
                new Intent(app, PelleTorPlayActivity.class).putExtra("KEY_BUNDLE_DATA", item)).setup().get();
        idle();
        player.makeSameButton.performClick();
        controller.newIntent(started(MainActivity.class));
        idle();
        assertEquals("海边日落", pelle.binding.quateTorPrinter.getText().toString());
        assertEquals(item.firstImageUrl, pelle.singleImgPath);
    }
}
