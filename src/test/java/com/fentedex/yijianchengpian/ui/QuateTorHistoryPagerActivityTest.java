/*
 * Tests the image-to-video history and its player against the backend's imgVideos map, which
 * record fills with server-shaped entries keyed by id. openHistory opens the pager the way the
 * image-to-video tab does and waits until the history adapter has items. itemChild lays out the
 * list and returns a child view of the first row. The tests cover opening the player, paging,
 * retrying a failed record, deleting and sharing from the player, sizing a wide video, and
 * ignoring a retry answer for an unlisted record.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;
import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.ItemViewHolder;
import app.model.VideoTab;
import app.pelletor.PelleTorHistoryFragment;

/** The image-to-video history: the list, playback, retry of a failed video, delete. */
public class QuateTorHistoryPagerActivityTest extends ScreenTestBase {

    /** A video record as the server keeps it; taskStatus 100 is done, above 100 failed. */
    Map<String, Object> record(int id, int taskStatus) {
        Map<String, Object> r = new LinkedHashMap<>();
        // Only 100 counts as done. A done record has status 2, a video address and canRetry 0; any
        // other value gives status 1, an empty video, canRetry 1 and a fail reason. For example,
        // record(8, 101) gives the failed entry that the retry test uses.
        boolean done = taskStatus == 100;
        r.put("id", id); r.put("taskId", String.valueOf(id)); r.put("status", done ? "2" : "1"); r.put("schedule", 100);
        r.put("taskStatus", taskStatus); r.put("type", 1); r.put("videoType", 1); r.put("videoMode", 1);
        r.put("canRetry", done ? 0 : 1); r.put("prompt", "镜头缓缓推近"); r.put("addTime", "2026-12-01 10:00:00");
        r.put("cover", server.url() + "/media/img/" + id + ".png");
        r.put("video", done ? server.url() + "/media/video/" + id + ".mp4" : "");
        r.put("failReason", done ? "" : "生成失败");
        // The map itself is stored, so a test can read the server's later changes through the
        // returned reference, as failedVideoIsRetried does with status.
        server.imgVideos.put(String.valueOf(id), r);
        return r;
    }

    /** Opened as the main screen's history button on the image-to-video tab opens it. */
    PelleTorHistoryFragment openHistory() throws Exception {
        // KEY_PAGE_FROM carries the image-to-video tab's id, which leads the pager to hold the
        // PelleTorHistoryFragment looked up below.
        QuateTorHistoryPagerActivity pager = Robolectric.buildActivity(QuateTorHistoryPagerActivity.class,
                new Intent(app, QuateTorHistoryPagerActivity.class).putExtra("KEY_PAGE_FROM", VideoTab.AI_IMG_VIDEO.id))
                .setup().get();
        idle();
        PelleTorHistoryFragment list = (PelleTorHistoryFragment) pager.getSupportFragmentManager()
                .findFragmentByTag(PelleTorHistoryFragment.class.getName());
        // The list loads in the background and mAdapter may still be null, so the null check comes
        // before items.
        await(() -> list.mAdapter != null && !list.mAdapter.items.isEmpty());
        idle();
        return list;
    }

    static View itemChild(PelleTorHistoryFragment list, int id) {
        RecyclerView recycler = list.mRecyclerView;
        // Measuring and laying out binds the rows; without it the view holder lookup returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        // Always adapter position 0, so tests using this helper must have their target record on
        // top.
        ItemViewHolder holder = (ItemViewHolder) recycler.findViewHolderForAdapterPosition(0);
        return holder.getView(id);
    }

    @Test
    public void finishedVideoOpensThePlayer() throws Exception {
        record(7, 100);
        PelleTorHistoryFragment list = openHistory();
        assertEquals(1, list.mAdapter.items.size());

        itemChild(list, R.id.container_success).performClick();
        Intent play = nextStarted();
        assertEquals(PelleTorPlayActivity.class.getName(), play.getComponent().getClassName());
        PelleTorHistoryEntity.ListDTO item = (PelleTorHistoryEntity.ListDTO) play.getSerializableExtra("KEY_BUNDLE_DATA");
        assertEquals(7, item.id);
    }

    /** Ten records a page, newest first; at the end of the list the next page follows the last one shown. */
    @Test
    public void historyLoadsPageByPage() throws Exception {
        for (int id = 1; id <= 12; id++) record(id, 100);
        PelleTorHistoryFragment list = openHistory();
        assertEquals(10, list.mAdapter.items.size());
        // Newest first: id 12 leads, and the first page holds ids 12 down to 3.
        assertEquals(12, list.mAdapter.items.get(0).id);

        // Scrolling far past the end reaches the last row, which makes the fragment request the
        // page after the last record shown.
        list.mRecyclerView.scrollBy(0, 100000);
        await(() -> list.mAdapter.items.size() == 12);
        // The second page adds ids 2 and 1, so the list ends with the oldest.
        assertEquals(1, list.mAdapter.items.get(11).id);
    }

    @Test
    public void failedVideoIsRetried() throws Exception {
        Map<String, Object> failed = record(8, 101);
        PelleTorHistoryFragment list = openHistory();

        itemChild(list, R.id.tv_retry).performClick();
        await(() -> server.requests.contains("/papp/image_to_video_retry"));
        // The server sets the record's status to "0" on retry; the test sees this through the map
        // that record returned.
        assertEquals("0", failed.get("status"));
    }

    @Test
    public void playerDeletesTheVideo() throws Exception {
        record(9, 100);
        PelleTorHistoryEntity.ListDTO item = new PelleTorHistoryEntity.ListDTO();
        item.id = 9;
        item.taskStatus = 100;
        item.video = server.url() + "/media/video/9.mp4";
        item.prompt = "镜头缓缓推近";
        PelleTorPlayActivity player = Robolectric.buildActivity(PelleTorPlayActivity.class,
                new Intent(app, PelleTorPlayActivity.class).putExtra("KEY_BUNDLE_DATA", item)).setup().get();
        idle();

        // Deleting goes through two popups: the more menu's delete entry, then the reminder's
        // confirm view.
        player.toolMoreButton.performClick();
        player.toolMorePopup.deleteView.performClick();
        assertNotNull(player.toolMorePopup.deleteRemindPop);
        player.toolMorePopup.deleteRemindPop.correctView.performClick();
        // The server's deletion is awaited first, then the player's finish.
        await(() -> server.imgVideos.isEmpty());
        await(player::isFinishing);
        assertFalse(server.imgVideos.containsKey("9"));
        assertTrue(server.requests.contains("/papp/image_to_video_del"));
    }

    @Test
    public void playerSharesAVideoWhoseAddressHasNoExtension() throws Exception {
        PelleTorHistoryEntity.ListDTO item = new PelleTorHistoryEntity.ListDTO();
        item.id = 10;
        item.taskStatus = 100;
        item.video = server.url() + "/media/video/10";
        PelleTorPlayActivity player = Robolectric.buildActivity(PelleTorPlayActivity.class,
                new Intent(app, PelleTorPlayActivity.class).putExtra("KEY_BUNDLE_DATA", item)).setup().get();
        idle();
        // Discards any start recorded at setup, so the next one read is the share chooser.
        nextStarted();
        UserManage.getUserBean().userPoints = 30;

        player.shareButton.performClick();
        Intent[] chooser = new Intent[1];
        // The share starts asynchronously; the one-element array lets the lambda hand back the
        // intent it read.
        await(() -> (chooser[0] = nextStarted()) != null);
        Uri shared = chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // The address has no extension, yet the shared file is named video_10.mp4 from the record
        // id.
        assertEquals("video_10.mp4", shared.getLastPathSegment());
        // Another app gets the file through the app's provider, not by its path.
        assertEquals("content", shared.getScheme());
        try (java.io.InputStream in = app.getContentResolver().openInputStream(shared)) {
            // Reading one byte shows that the provider serves the file's content, not only its
            // name.
            assertTrue(in.read() != -1);
        }
    }

    @Test
    public void wideVideoKeepsItsShapeInThePlayer() throws Exception {
        PelleTorHistoryEntity.ListDTO item = new PelleTorHistoryEntity.ListDTO();
        item.id = 11;
        item.taskStatus = 100;
        item.video = server.url() + "/media/video/11.mp4";
        PelleTorPlayActivity player = Robolectric.buildActivity(PelleTorPlayActivity.class,
                new Intent(app, PelleTorPlayActivity.class).putExtra("KEY_BUNDLE_DATA", item)).setup().get();
        idle();

        // The video size is set directly before onPrepared, which sizes the view from it. A 1280
        // by 640 video is 2:1, so on a 1080-pixel-wide screen the height becomes 540, half the
        // width.
        player.videoWidth = 1280;
        player.videoHeight = 640;
        player.onPrepared(new MediaPlayer());
        assertEquals(player.getResources().getDisplayMetrics().widthPixels / 2, player.videoView.getLayoutParams().height);
    }

    /** A retry answer for a record no longer listed leaves the list as it is. */
    @Test
    public void retryAnswerForAnUnlistedRecordKeepsTheList() throws Exception {
        record(7, 100);
        PelleTorHistoryFragment list = openHistory();
        // Only record 7 is listed, so an answer for any other record must leave it first.
        list.onRetryResult(1, 99, "");
        idle();
        assertEquals(7, list.mAdapter.items.get(0).id);
    }
}
