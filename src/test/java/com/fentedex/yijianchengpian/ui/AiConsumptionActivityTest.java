package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

/** J29: the points history lists the server's point records, or shows the empty view. */
public class AiConsumptionActivityTest extends ScreenTestBase {

    @Test
    public void recordsAreListed() throws Exception {
        for (int i = 1; i <= 2; i++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", i); r.put("changePoints", "-10"); r.put("balancePoints", String.valueOf(100 - 10 * i));
            r.put("notes", "图生视频"); r.put("date", "2026-12-0" + i);
            server.pointRecords.add(r);
        }
        AiConsumptionActivity page = Robolectric.buildActivity(AiConsumptionActivity.class).setup().get();
        await(() -> page.items.size() == 2);
        idle();
        assertEquals(2, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, page.binding.refreshLayout.getVisibility());
    }

    @Test
    public void noRecordsShowsTheEmptyView() throws Exception {
        AiConsumptionActivity page = Robolectric.buildActivity(AiConsumptionActivity.class).setup().get();
        await(() -> server.requests.contains("/quatetor/points_use_record") && page.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.binding.refreshLayout.getVisibility());
    }
}
