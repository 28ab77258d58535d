/*
 * Runs the storyboard editor and the frame-history screen on one finished video task, B1. The
 * @Before step puts B1 into server.videoTasks, and editor() opens the editor with that id.
 * editor() then waits until the adapter holds three frames and a current frame is chosen. The
 * tests cover four cases: regenerating one frame's image through a modify task, composing a new
 * video task from B1, applying an earlier image from a frame's history, and pressing regenerate or
 * use on the history screen with no entry selected. They read the server's recorded modify tasks,
 * video tasks and request paths, plus the started intents.
 */
package com.fentedex.yijianchengpian.ui.boardchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.ui.AiVideoHistoryActivity;
import com.fentedex.yijianchengpian.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** The storyboard editor and a frame's earlier images, on the task the server made. */
public class AiChangeBoardListActivityV2Test extends ScreenTestBase {

    /**
     * Runs before each test so every editor opens on an identical B1 task.
     */
    @Before
    public void setUp() throws Exception {
        Map<String, Object> t = new LinkedHashMap<>();
        // Status "2" with task status and schedule at 100 make the task finished.
        // regenerateFrameImage checks this through currentEntity.getIsSuccess().
        t.put("id", 1); t.put("taskId", "B1"); t.put("status", "2"); t.put("taskStatus", 100); t.put("schedule", 100);
        // The script has three sentences, and editor() waits for three frames.
        t.put("script", "清晨的城市醒来了。主角说：出发吧。夜晚一切归于平静。");
        t.put("videoUrl", server.url() + "/media/video/B1.mp4"); t.put("duration", "30");
        // The add time is the current moment, in the same pattern the server fields use.
        t.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        t.put("timbreId", "1"); t.put("backgroundSoundId", "1"); t.put("speechEmotion", ""); t.put("speechPitch", "1.0"); t.put("speechSpeed", "1.0");
        server.videoTasks.put("B1", t);
    }

    /** As the history and result screens open it. */
    static AiChangeBoardListActivityV2 editor() throws InterruptedException {
        // Takes the application from RuntimeEnvironment because this helper is static and has no
        // test instance to use.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiChangeBoardListActivityV2.class);
        intent.putExtra("KEY_BUNDLE_DATA", "B1");
        AiChangeBoardListActivityV2 a = Robolectric.buildActivity(AiChangeBoardListActivityV2.class, intent).setup().get();
        // Frames load asynchronously. Both conditions must hold before any test touches the
        // adapter or the current frame.
        await(() -> a.storyboardAdapter.items.size() == 3 && a.currentEntity != null);
        return a;
    }

    /** The frames are listed; regenerating the tapped frame's image (modify_storyboard type 1) puts the new image on it. */
    @Test
    public void regenerateFrameImage() throws Exception {
        AiChangeBoardListActivityV2 a = editor();
        assertTrue(a.currentEntity.getIsSuccess());
        // The list needs a measured and laid-out pass before findViewHolderForAdapterPosition
        // returns a holder. The width is fixed at 1080 and the height is capped at 1920.
        a.recyclerView.scrollToPosition(1);
        a.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        a.recyclerView.layout(0, 0, 1080, a.recyclerView.getMeasuredHeight());
        a.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_item_multi).performClick();
        // Tapping adapter position 1 selects sort 2, so sort counts from 1.
        assertEquals(2, a.currentEntity.sort);
        a.binding.regenerateImageButton.performClick();
        // The wait also needs videoTaskId in the recorded map, not just a recorded entry.
        await(() -> !server.modifyTasks.isEmpty() && server.modifyTasks.values().iterator().next().containsKey("videoTaskId"));
        Map<String, Object> m = server.modifyTasks.values().iterator().next();
        // The server stores sort as a string, so the frame's int is converted to compare.
        assertEquals(String.valueOf(a.currentEntity.sort), m.get("sort"));
        assertEquals("1", m.get("modifyType"));
        assertEquals("1", m.get("imgNum"));
        assertEquals("B1", m.get("videoTaskId"));
        // The image URL the server serves for this modify task's id.
        String image = server.url() + "/media/img/" + m.get("taskId") + ".png";
        // Polls until some frame has that URL and reports success. So the new image reached the
        // frame, not just the server.
        await(() -> a.storyboardAdapter.items.stream().anyMatch(b -> image.equals(((AiStoryBoardEntity) b).imgUrl)
                && ((AiStoryBoardEntity) b).getIsSuccess()));
    }

    /** Composing again makes a new video task from this one and opens the history. */
    @Test
    public void composingMakesANewVideo() throws Exception {
        AiChangeBoardListActivityV2 a = editor();
        a.binding.generateButton.performClick();
        // A second task and the editor closing must both happen before checking where the new task
        // came from.
        await(() -> server.videoTasks.size() == 2 && a.isFinishing());
        // skip(1) picks the entry added after B1. This relies on videoTasks iterating in insertion
        // order.
        assertEquals("B1", server.videoTasks.values().stream().skip(1).findFirst().get().get("from"));
        assertEquals(AiVideoHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The top bar opens the frame's history; choosing an earlier image applies it (modify_storyboard_img). */
    @Test
    public void earlierImageIsApplied() throws Exception {
        // A finished type-1 image modification for sort 1 of B1, seeded before the editor opens so
        // the history screen can list it.
        Map<String, Object> old = new LinkedHashMap<>();
        old.put("taskId", "41"); old.put("videoTaskId", "B1"); old.put("sort", "1"); old.put("status", "2"); old.put("modifyType", "1");
        old.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.modifyTasks.put("41", old);
        AiChangeBoardListActivityV2 a = editor();
        a.topBarView.historyButton.performClick();
        // The history screen is started from the application context, so its intent is read from
        // the application shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AiChangeBoardHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B1", next.getStringExtra("KEY_TASK_ID"));

        AiChangeBoardHistoryActivity h = Robolectric.buildActivity(AiChangeBoardHistoryActivity.class, next).setup().get();
        // One item means exactly the seeded entry was loaded.
        await(() -> h.adapter != null && h.adapter.items.size() == 1);
        RecyclerView list = h.historyRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // The use button becomes enabled only after an entry is tapped.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ai_box_story_list_item_v_click).performClick();
        assertTrue(h.binding.useButton.isEnabled());
        h.binding.useButton.performClick();
        await(() -> server.requests.contains("/papp/ai_video/modify_storyboard_img"));
        // The selected entity's id 41 comes from the seeded taskId "41".
        assertEquals(41, h.selectedEntity.id);
    }

    /** Before any earlier image is tapped (here there is none), regenerate and use send nothing and do not crash. */
    @Test
    public void frameWithoutHistoryIgnoresRegenerateAndUse() throws Exception {
        AiChangeBoardListActivityV2 a = editor();
        a.topBarView.historyButton.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AiChangeBoardHistoryActivity h = Robolectric.buildActivity(AiChangeBoardHistoryActivity.class, next).setup().get();
        // Waiting for the history request ensures the screen has finished loading and found
        // nothing before the buttons are pressed.
        await(() -> server.requests.contains("/papp/ai_video/modify_storyboard/history"));
        h.binding.regenerateButton.performClick();
        h.binding.useButton.performClick();
        // Runs anything the two clicks posted, so the checks below see their full effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(server.modifyTasks.isEmpty());
        assertTrue(!server.requests.contains("/papp/ai_video/modify_storyboard_img"));
    }
}
