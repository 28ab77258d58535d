/*
 * Drives VideoTaskManager.querySchedule once per task against ScreenTestBase's application and
 * backend, then reads back what it wrote to the local row. It also checks isLocalVideoComplete on
 * a cache file whose duration is set through Robolectric's media metadata shadow. task() seeds the
 * server's task map and inserts a matching row with schedule "0". Pending polls are cleared after
 * each test.
 */
package com.fentedex.yijianchengpian.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaMetadataRetriever;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** The video task's status rule: query_schedule status "1" marks the row failed and stops; a running status only moves the schedule on. */
public class VideoTaskStatusTest extends ScreenTestBase {

    @Before
    public void openScreen() {
        // The failure toast goes to the current activity.
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void stopPolling() {
        // Removes any poll querySchedule scheduled, so none runs into the next test.
        VideoTaskManager.pollHandler.removeCallbacksAndMessages(null);
    }

    VideoListEntity task(String id, String status, String prompt) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("taskId", id);
        t.put("status", status);
        t.put("schedule", 0);
        t.put("script", prompt);
        server.videoTasks.put(id, t);
        // The lookup opens the DAO session that the insert below needs.
        UserManage.findVideoListByTaskId(id);
        VideoListEntity row = new VideoListEntity();
        row.videoTaskId = id;
        row.schedule = "0";
        DbMigrationHelper.daoSession.videoListEntityDao.insert(row);
        return row;
    }

    @Test
    public void failedStatusMarksTheRowAndRunningOnlyMovesOn() throws Exception {
        // The script passed here is what the toast must show once status "1" comes back.
        VideoListEntity failed = task("F1", "1", "画面生成失败，请重试");
        VideoTaskManager.querySchedule(failed);
        // The row is marked on OkHttp's thread; the prompt follows on the main thread.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        VideoListEntity now = UserManage.findVideoListByTaskId("F1");
        assertTrue(now.boardFail);
        // A failed task keeps status 1, has boardFail set, and gets no local path.
        assertEquals(1, now.status);
        assertEquals(null, now.inVideoPath);
        assertEquals("画面生成失败，请重试", ShadowToast.getTextOfLatestToast());

        VideoListEntity running = task("R1", "0", "清晨。");
        VideoTaskManager.querySchedule(running);
        // Waits until the running reply has moved the schedule away from "0".
        await(() -> !"0".equals(UserManage.findVideoListByTaskId("R1").schedule));
        now = UserManage.findVideoListByTaskId("R1");
        assertEquals(0, now.status);
        assertFalse(now.boardFail);
        // A running task gets no video URL: it is either null or empty.
        assertTrue(now.serviceVideoUrl == null || now.serviceVideoUrl.isEmpty());
    }

    @Test
    public void shortLocalCopyIsNotComplete() throws Exception {
        // 4096 zero bytes on disk, given a reported duration of 5000 ms.
        File copy = new File(app.getCacheDir(), "S1.mp4");
        Files.write(copy.toPath(), new byte[4096]);
        ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        VideoListEntity row = task("S1", "2", "");
        row.inVideoPath = copy.getPath();
        DbMigrationHelper.daoSession.videoListEntityDao.update(row);
        // Compared with the 5000 ms copy, an expected "20000" reads as incomplete, while an
        // expected "6000" reads as complete.
        assertFalse(VideoTaskManager.isLocalVideoComplete("S1", "20000"));
        assertTrue(VideoTaskManager.isLocalVideoComplete("S1", "6000"));
    }
}
