/*
 * Opens the result screen for task V1 with its extra, after storing a matching server task and
 * local row. It checks that the detail request is sent, that a like reaches the server, is stored
 * locally and hides the feedback button, and that the play button starts AiVideoPlayActivity. The
 * test builds that player from the captured intent and checks that it gets a video source, shows
 * the title, records the watch and fills the local row's inVideoPath.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.manage.VideoTaskManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** The result screen loads the task detail, takes a like, and its play button opens the player on the video. */
public class AiVideoMakeResultActivityTest extends ScreenTestBase {

    @After
    public void stopPolling() {
        // Removes every pending poll callback so that none runs after this test.
        VideoTaskManager.pollHandler.removeCallbacksAndMessages(null);
    }

    @Test
    public void resultShowsTheTaskTakesALikeAndPlays() throws Exception {
        // One URL serves as both the server's videoUrl and the local serviceVideoUrl, so both
        // sides point at the same file.
        String video = server.url() + "/media/video/V1.mp4";
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", 1); t.put("taskId", "V1"); t.put("status", "2"); t.put("taskStatus", 100); t.put("schedule", 100);
        t.put("script", "清晨的城市醒来了。主角说：出发吧。"); t.put("title", "清晨"); t.put("videoUrl", video);
        t.put("duration", "30"); t.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.videoTasks.put("V1", t);
        UserManage.findVideoListByTaskId("V1");
        VideoListEntity row = new VideoListEntity();
        row.videoTaskId = "V1";
        row.title = "清晨";
        row.schedule = "100";
        // The local status 2 matches the server's status "2".
        row.status = 2;
        row.serviceVideoUrl = video;
        // The addTime is copied from the server task, so the two records carry the same time.
        row.addTime = (String) t.get("addTime");
        DbMigrationHelper.daoSession.videoListEntityDao.insert(row);

        // As the history screen opens it (AiVideoMakeResultActivity.launch).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiVideoMakeResultActivity.class);
        intent.putExtra("taskID", "V1");
        AiVideoMakeResultActivity result = Robolectric.buildActivity(AiVideoMakeResultActivity.class, intent).setup().get();
        // taskDetail is filled from the task_detail response.
        await(() -> result.taskDetail != null);
        assertTrue(server.requests.contains("/papp/ai_video/task_detail"));

        result.viewBinding.likeButton.performClick();
        await(() -> !server.likes.isEmpty());
        assertEquals("V1", server.likes.get(0).get("taskId"));
        assertEquals("1", server.likes.get(0).get("likeOrDislike"));
        // The like is also stored on the local row for V1, as likeState 1.
        assertEquals(1, UserManage.findVideoListByTaskId("V1").likeState);
        assertEquals(View.GONE, result.viewBinding.feedbackButton.getVisibility());

        result.viewBinding.playButton.performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // player from that intent itself.
        Intent play = shadowOf(result).getNextStartedActivity();
        assertEquals(AiVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        AiVideoPlayActivity player = Robolectric.buildActivity(AiVideoPlayActivity.class, play).setup().get();
        // player.videoView is cast to the platform VideoView so its Robolectric shadow can report
        // the source.
        ShadowVideoView view = shadowOf((android.widget.VideoView) player.videoView);
        // Either a path or a URI counts as the source, whichever way the player sets it.
        await(() -> view.getVideoPath() != null || view.getVideoURIString() != null);
        assertEquals("清晨", player.titleView.getText().toString());
        assertTrue(PrefsHelper.getVideoWatchState().contains("V1"));
        // The wait is on the local row for V1: its inVideoPath must be filled once the player has
        // opened.
        await(() -> UserManage.findVideoListByTaskId("V1").inVideoPath != null);
    }
}
