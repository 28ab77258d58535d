/*
 * Checks the video task poller against the test backend. A plain Application replaces IApplication
 * here, so setUp fills in the shared holders by hand. task() seeds the task in the server's map
 * and inserts a matching local row. restartPolling then keeps polling through VideoTaskManager's
 * pollHandler, while the test spins the main looper until the row is done and downloaded. tearDown
 * removes pending polls before the server stops.
 */
package com.fentedex.yijianchengpian.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.AppServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import app.init.AppInitializer;
import backend.StandInBackend;

/**
 * A running video task is polled (query_schedule) until the server reports it done; the row
 * then holds the video URL and the video is downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTaskProgressTest {

    Application app;
    StandInBackend server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().appContext = app;
        AppServiceManager.getInstance().context = app;
        AppInitializer.application = app;
        // Gives AppInitializer a current activity, since no lifecycle callbacks are registered to
        // track one.
        AppInitializer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing userBean makes getUserBean build a fresh user for each test, whose channel is
        // then set.
        UserManage.userBean = null;
        UserManage.getUserBean().umChannel = "oppo";
        // A null session makes the next database lookup open one for this test's application.
        DbMigrationHelper.daoSession = null;
        server = new StandInBackend();
        DataService.setBaseUrlOverride(server.url());
    }

    @After
    public void tearDown() {
        // Passing null removes every pending callback, so no poll fires after the server is
        // stopped.
        VideoTaskManager.pollHandler.removeCallbacksAndMessages(null);
        DataService.setBaseUrlOverride(null);
        server.stop();
    }

    /** The task as the server holds it after start_task, and the app's row for it. */
    VideoListEntity task(String id, String status) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskId", id);
        task.put("status", status);
        task.put("schedule", 0);
        task.put("script", "清晨的城市。主角说：出发吧。");
        server.videoTasks.put(id, task);
        UserManage.findVideoListByTaskId(id); // opens the shared session
        VideoListEntity row = new VideoListEntity();
        row.videoTaskId = id;
        row.schedule = "0";
        // The insert relies on the session the lookup above opened.
        DbMigrationHelper.daoSession.videoListEntityDao.insert(row);
        return row;
    }

    long queries() {
        synchronized (server) {
            // Counts while holding the server's monitor, the lock taken around its request list
            // here.
            return server.requests.stream().filter("/papp/ai_video/query_schedule"::equals).count();
        }
    }

    @Test
    public void pollingReachesDone() throws Exception {
        VideoTaskManager.restartPolling(task("T9", "0"));
        // Twenty seconds of real time is the limit for the whole poll-and-download cycle.
        long end = System.currentTimeMillis() + 20000;
        VideoListEntity now = UserManage.findVideoListByTaskId("T9");
        // The loop ends only when both conditions hold: status 2 and a local path. A finished
        // status before the download completes keeps it spinning.
        while (now.status != 2 || now.inVideoPath == null) {
            if (System.currentTimeMillis() > end) fail("status " + now.status + ", schedule " + now.schedule + " after 20 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            now = UserManage.findVideoListByTaskId("T9");
        }
        // The URL is the server base followed by /media/video/T9.mp4.
        assertEquals(server.url() + "/media/video/T9.mp4", now.serviceVideoUrl);
        // Exactly four query_schedule requests reach the server; a larger count would mean polling
        // went on after done.
        assertEquals(4, queries());
    }
}
