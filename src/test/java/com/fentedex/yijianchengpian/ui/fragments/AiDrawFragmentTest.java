/*
 * Opens the main screen on its drawing tab and runs text-to-image through the test server. The
 * @Before step selects the tab by its index in VideoTab.pageTabList, finds the fragment by tag and
 * waits for the user refresh. finishedPicture scans the local picture table for a finished
 * drawing, and the tests poll it while the draw task completes. The tests cover four cases: the
 * prompt becoming a stored picture whose card opens its detail, the random-idea button filling the
 * input, a rebound finished card freezing its spinner, and a used-up free quota sending the user
 * to the goods list instead of drawing.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.ui.AiPicDetailActivity;
import com.fentedex.yijianchengpian.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.adapter.ItemViewHolder;
import app.model.VideoTab;

/** Text to image on the main screen's "一键生图" tab. */
public class AiDrawFragmentTest extends ScreenTestBase {
    AiDrawFragment draw;

    @Before
    public void openDrawingTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The tab is found through its place in pageTabList, so reordering that list still selects
        // the drawing tab.
        main.tabLayout.getTabAt(VideoTab.pageTabList.indexOf(VideoTab.AI_DRAWING)).select();
        idle();
        draw = (AiDrawFragment) main.getSupportFragmentManager().findFragmentByTag("aiDrawFragment");
        // The main screen refreshes the user from the server first.
        await(() -> UserManage.getUserPoints() >= 0);
        idle();
    }

    /**
     * Loads every row on each call and returns the first drawing row (dataType 2) whose picture is
     * finished, or null if there is none. await calls it repeatedly.
     */
    AiPicDbDataEntity finishedPicture() {
        List<AiPicDbDataEntity> rows = DbMigrationHelper.getAiPicDbDataEntityDao().loadAll();
        for (AiPicDbDataEntity row : rows) {
            if (row.dataType == 2 && row.getIsPicBornFinished()) return row;
        }
        return null;
    }

    @Test
    public void promptBecomesAPicture() throws Exception {
        ((EditText) draw.binding.inputView).setText("雪山下的小木屋");
        draw.binding.createTaskButton.performClick();

        // The picture is written to the database only after the draw task completes and its file
        // is saved.
        await(() -> finishedPicture() != null);
        // Only one draw task exists in this test, so the first recorded one is the prompt just
        // sent.
        Map<String, Object> task = server.drawTasks.values().iterator().next();
        assertEquals("雪山下的小木屋", task.get("imgDescription"));
        AiPicDbDataEntity pic = finishedPicture();
        // The stored path must point at a file with data, not just a row.
        assertTrue(new File(pic.picFilePath).length() > 0);

        // Once the list shows the picture, a tap on it opens its detail.
        RecyclerView list = draw.binding.taskRecyclerView;
        // A one-slot array, so the lambda can hand back the view it found.
        View[] shown = new View[1];
        await(() -> {
            // Measures and lays out on every poll, because the adapter may have gained items since
            // the last pass.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The new picture is expected at the last adapter position.
            ItemViewHolder row = (ItemViewHolder) list.findViewHolderForAdapterPosition(draw.adapter.getItemCount() - 1);
            shown[0] = row.getView(R.id.ai_box_pic_iv);
            return shown[0].getVisibility() == View.VISIBLE;
        });
        shown[0].performClick();
        // The detail intent carries the row's _id. 0 is only the default for when the extra is
        // missing.
        assertEquals((long) pic._id, started(AiPicDetailActivity.class).getLongExtra("KEY_BORN_PIC_ID", 0));
    }

    /** The random idea asks the picture prompts (25-29); the LLM writes out the first into the input. */
    @Test
    public void randomIdeaWritesAPrompt() throws Exception {
        draw.binding.imageView9.performClick();
        await(() -> ((EditText) draw.binding.inputView).getText().toString().contains("一切归于平静"));
        String text = ((EditText) draw.binding.inputView).getText().toString();
        // A missing "%s" means the prompt template was filled before it was sent.
        assertTrue(text, text.contains("写一句描绘") && !text.contains("%s"));
        assertTrue(server.requests.contains("/papp/ai_video/get_incantation"));
    }

    /** A card bound again once its picture is done stops the spin it showed while drawing. */
    @Test
    public void finishedCardStopsTheDrawingSpin() {
        // A 512x512 drawing card built in memory, with its finished state not yet set.
        AiPicDbDataEntity pic = new AiPicDbDataEntity();
        pic.dataType = 2;
        pic.pictureWidth = 512;
        pic.pictureHeight = 512;
        draw.adapter.addItem(pic, false);
        idle();
        int position = draw.adapter.items.indexOf(pic);
        // View type 2 matches the card layout the adapter uses for drawing rows, so the spinner
        // view exists.
        ItemViewHolder card = (ItemViewHolder) draw.adapter.createViewHolder(draw.binding.taskRecyclerView, 2);
        draw.adapter.bindViewHolder(card, position);
        View spin = card.getView(R.id.pock_fund_gallery_item_loading);
        // Marking the picture finished and binding again should stop the spinner's rotation.
        pic.picBornState = 1;
        draw.adapter.bindViewHolder(card, position);
        float angle = spin.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The rotation must not change across 300 ms of main-looper time.
        assertEquals(angle, spin.getRotation(), 0f);
    }

    @Test
    public void usedUpFreeDrawingOpensThePaywall() throws Exception {
        // Records one use of the drawing function before the prompt is submitted. After that, the
        // test expects the paywall.
        UserManage.recordFuncUse(VideoTab.AI_DRAWING.id);
        ((EditText) draw.binding.inputView).setText("雪山下的小木屋");
        draw.binding.createTaskButton.performClick();

        // The goods list request shows the pay page is loading. start_draw must not have been
        // sent.
        await(() -> server.requests.contains("/papp/listgoods"));
        assertFalse(server.requests.contains("/papp/ai_img/start_draw"));
        // The input is cleared when drawing is refused.
        assertEquals("", ((EditText) draw.binding.inputView).getText().toString());
    }
}
