/*
 * Drives the picture detail screen through its more menu to the illegal-content report popup, and
 * checks that the typed text reaches the server's report endpoint. A picture row is inserted into
 * the database first so the activity has an entry to open. The test then waits until the server
 * has recorded the report before it checks the success toast.
 */
package com.fentedex.baselib.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.fentedex.yijianchengpian.ui.AiPicDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A report written from a picture's "more" menu reaches /papp/result/report. */
public class PopIllegalReportTest extends ScreenTestBase {

    @Test
    public void reportFromPictureMenuIsSubmitted() throws Exception {
        AiPicDbDataEntity pic = new AiPicDbDataEntity();
        pic.talkId = "1";
        pic.dataType = 2;
        pic.picBornState = 1;
        // The row id returned by insert is passed as both the current and the last picture id
        // extras, so the screen opens on this row.
        long id = DbMigrationHelper.getAiPicDbDataEntityDao().insert(pic);
        AiPicDetailActivity page = Robolectric.buildActivity(AiPicDetailActivity.class,
                new Intent().putExtra("KEY_BORN_PIC_ID", id).putExtra("KEY_LAST_BORN_PIC_ID", id)).setup().get();
        idle();

        page.moreButton.performClick();
        page.moreToolsPopup.reportTextView.performClick();
        PopIllegalReport report = page.moreToolsPopup.illegalReportPop;
        // Submit starts disabled while the description is empty.
        assertFalse(report.submitBtn.isEnabled());
        report.contentInput.setText("画面含有不良信息");
        report.submitBtn.performClick();

        // The request runs off the main thread, so the test polls until the server's report list
        // has an entry.
        await(() -> !server.reports.isEmpty());
        Map<String, String> sent = server.reports.get(0);
        assertEquals("画面含有不良信息", sent.get("reportDescription"));
        // Idling the main looper lets the success callback post its toast before the toast is
        // read.
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
