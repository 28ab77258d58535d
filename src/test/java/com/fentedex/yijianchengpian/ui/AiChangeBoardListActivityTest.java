/*
 * regenerateFrame seeds a finished task B1 on the backend and a local row for it. It opens the
 * older storyboard editor with that id and waits for three storyboard items. It then lays out the
 * list, taps the first frame's adjust button, submits an empty description and inspects the modify
 * request the server recorded. videoNameWithOtherDotsPlays binds StoryBoardAdapter videos whose
 * file names have no dot or several dots.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import app.ui.misc.StoryBoardAdapter;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** The older storyboard editor loads the task and its frames, and makes a frame again. */
public class AiChangeBoardListActivityTest extends ScreenTestBase {

    @Test
    public void regenerateFrame() throws Exception {
        Map<String, Object> t = new LinkedHashMap<>();
        // Status "2" with taskStatus and schedule both at 100 presents the task as finished.
        t.put("id", 1); t.put("taskId", "B1"); t.put("status", "2"); t.put("taskStatus", 100); t.put("schedule", 100);
        t.put("script", "清晨的城市醒来了。主角说：出发吧。夜晚一切归于平静。");
        t.put("videoUrl", server.url() + "/media/video/B1.mp4"); t.put("duration", "30");
        // addTime is the current time in the server's "yyyy-MM-dd HH:mm:ss" form.
        t.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.videoTasks.put("B1", t);
        VideoListEntity local = new VideoListEntity();
        local.videoTaskId = "B1";
        DbMigrationHelper.getDaoSession().videoListEntityDao.insert(local);
        UserManage.getUserBean().userPoints = 5; // a user with points passes the per-function quota

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiChangeBoardListActivity.class);
        // This extra carries the task id the editor loads.
        intent.putExtra("KEY_BUNDLE_DATA", "B1");
        AiChangeBoardListActivity a = Robolectric.buildActivity(AiChangeBoardListActivity.class, intent).setup().get();
        // Waits for the task detail, the adapter and three storyboard items.
        await(() -> a.taskDetail != null && a.adapter != null && a.adapter.items.size() == 3);

        // The exact width and a height of at most 1920 give the list a layout, so the holder at
        // position 0 exists.
        a.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        a.recyclerView.layout(0, 0, 1080, 1920);
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.drama_item_story_board_adjust).performClick();
        // Idling lets the describe popup open before its fields are used.
        idle();
        a.createDescribePop.describeInput.setText("");
        a.createDescribePop.submitButton.performClick();
        // Waits until the server has received a modify request.
        await(() -> !server.modifyTasks.isEmpty());
        Map<String, Object> m = server.modifyTasks.values().iterator().next();
        // The request's sort must match the first item's sort, sent as a string.
        assertEquals(String.valueOf(((com.fentedex.baselib.entities.AiStoryBoardEntity) a.adapter.items.get(0)).sort), m.get("sort"));
        assertEquals("1", m.get("type"));
        assertEquals("1", m.get("modifyType"));
    }

    @Test
    public void videoNameWithOtherDotsPlays() {
        StoryBoardAdapter adapter = new StoryBoardAdapter(app, "B1");
        android.widget.VideoView video = new android.widget.VideoView(app);
        for (String name : new String[] {"B1", "B1.v2.mp4"}) { // a name with no dot must not crash the bind
            adapter.bindVideo(new androidx.cardview.widget.CardView(app), video, new android.widget.ImageView(app),
                    new com.fentedex.baselib.widgets.QuateTorCircleBallLoadWidget(app), 0, server.url() + "/media/video/" + name);
        }
        // After both binds, position 0 has a video view stored.
        assertNotNull(adapter.videoViews.get(0));
    }
}
