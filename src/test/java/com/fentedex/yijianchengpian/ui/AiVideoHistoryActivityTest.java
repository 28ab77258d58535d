/*
 * Tests the video history screen against the test server's videoTasks map. task() builds a
 * server-side record, and row() lays out the list and returns the item view for a task id. The
 * tests click buttons on those rows, then wait on server.requests, a server task's status or the
 * local video row. They cover five cases: retrying a failed task that also has a local row,
 * stopping a finished task through the more-tools popup and its confirm dialog, saving a
 * server-only video into a local row, listing a task that has no addTime, and opening the teaching
 * video from the toolbar.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** The history lists the server's tasks; a failed one is retried, a finished one is deleted (stop). */
public class AiVideoHistoryActivityTest extends ScreenTestBase {

    @After
    public void stopPolling() {
        // Passing null removes every pending callback and message on the shared poll handler, so
        // polling started by one test cannot run during the next.
        VideoTaskManager.pollHandler.removeCallbacksAndMessages(null);
    }

    /** A video task as the server keeps it: status "2" done, "1" failed. */
    void task(int id, String taskId, String status) {
        // LinkedHashMap keeps the fields in the order they are put.
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", id);
        t.put("taskId", taskId);
        t.put("status", status);
        t.put("schedule", 100);
        // addTime is the current moment in the default time zone, in the same pattern the result
        // test uses.
        t.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        t.put("script", "清晨的城市。");
        // Tasks are keyed by taskId, so calling task() again with the same id replaces the earlier
        // record.
        server.videoTasks.put(taskId, t);
    }

    /**
     * RecyclerView binds view holders only after a measure and layout. A 4000-pixel height leaves
     * room for every row here, so findViewHolderForAdapterPosition finds a holder instead of
     * returning null.
     */
    static View row(AiVideoHistoryActivity a, String taskId) {
        RecyclerView list = a.binding.taskRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // The row is found by taskId, not by insertion order: H2 is put second but is listed
        // first.
        for (int i = 0; i < a.adapter.items.size(); i++) {
            if (((VideoDetailEntity) a.adapter.items.get(i)).taskId.equals(taskId)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // A missing task fails the test with its id rather than with a null pointer.
        throw new AssertionError("no row for " + taskId);
    }

    @Test
    public void failedTaskIsRetriedAndFinishedOneDeleted() throws Exception {
        // Status "1" marks H1 as failed, and "2" marks H2 as done.
        task(1, "H1", "1");
        task(2, "H2", "2");
        // The failed task is also known on this device, so retry goes to the server.
        UserManage.findVideoListByTaskId("H1");
        VideoListEntity local = new VideoListEntity();
        local.videoTaskId = "H1";
        local.schedule = "0";
        local.taskStatus = 101;
        DbMigrationHelper.daoSession.videoListEntityDao.insert(local);

        AiVideoHistoryActivity a = Robolectric.buildActivity(AiVideoHistoryActivity.class).setup().get();
        // Both server tasks must be listed before the rows are used.
        await(() -> a.adapter.items.size() == 2);
        VideoDetailEntity done = (VideoDetailEntity) a.adapter.items.get(0);
        assertEquals("H2", done.taskId);
        assertTrue(done.isSuccess());
        // task() puts no duration, so this value does not come from the task map built here.
        assertEquals("5000", done.getDuration());

        // The failed task's retry button is on screen.
        assertTrue(row(a, "H1").findViewById(R.id.tv_expire_detail).isShown());
        // row() is called again here because it lays the list out afresh each time.
        row(a, "H1").findViewById(R.id.tv_expire_detail).performClick();
        await(() -> server.requests.contains("/papp/ai_video/retry_task"));
        // The retry request must also reset H1's server status to "0".
        await(() -> "0".equals(server.videoTasks.get("H1").get("status")));

        // The more-tools button opens popTools. Its button leads to a confirm dialog, and only the
        // confirm sends the stop request.
        row(a, "H2").findViewById(R.id.bt_more_tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.popTools.historyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.popTools.deleteRemindPop.confirmView.performClick();
        await(() -> server.requests.contains("/papp/ai_video/stop"));
        // After the stop request, H2's server status reads "1".
        assertEquals("1", server.videoTasks.get("H2").get("status"));
    }

    /** A finished task known only to the server is saved from its row's download button: the video is downloaded and stored. */
    @Test
    public void serverOnlyVideoIsSavedFromItsRow() throws Exception {
        task(2, "H2", "2");
        // The video URL points at the test server's media path for H2, which the download fetches.
        server.videoTasks.get("H2").put("videoUrl", server.url() + "/media/video/H2.mp4");
        // The read permission is granted in Robolectric before the screen opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        AiVideoHistoryActivity a = Robolectric.buildActivity(AiVideoHistoryActivity.class).setup().get();
        await(() -> a.adapter.items.size() == 1);
        row(a, "H2").findViewById(R.id.tv_download).performClick();
        // The null check comes first because the local row exists only once the save has begun;
        // inVideoPath is set once the video is stored.
        await(() -> UserManage.findVideoListByTaskId("H2") != null && UserManage.findVideoListByTaskId("H2").inVideoPath != null);
    }

    /** A finished task the server sends without an add time is still listed. */
    @Test
    public void taskWithoutAddTimeIsListed() throws Exception {
        task(3, "H3", "2");
        // addTime is removed after task() has put it, so the server sends the task without it.
        server.videoTasks.get("H3").remove("addTime");
        AiVideoHistoryActivity a = Robolectric.buildActivity(AiVideoHistoryActivity.class).setup().get();
        await(() -> a.adapter.items.size() == 1);
        assertTrue(row(a, "H3").isShown());
    }

    /** The toolbar's customer-service button opens the teaching popup with its DKPlayer video. */
    @Test
    public void customerServiceButtonShowsTheTeachingVideo() {
        // Every media source reports a 3000 ms duration with no preparation delay, so the player
        // can prepare in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        AiVideoHistoryActivity a = Robolectric.buildActivity(AiVideoHistoryActivity.class).setup().get();
        ((com.fentedex.yijianchengpian.widgets.QuateTorHistoryToolbar) a.binding.styleConfigWidget).binding.imageView3.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The view found by this id must be DKPlayer's VideoView.
        assertTrue(onScreen(R.id.v_video_play) instanceof xyz.doikki.videoplayer.player.VideoView);
    }
}
