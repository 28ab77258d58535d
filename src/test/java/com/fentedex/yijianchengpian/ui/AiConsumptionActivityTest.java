/*
 * Drives the points history screen against the test server's point records. Each test fills
 * server.pointRecords, builds the activity with Robolectric and waits for the first page of ten.
 * It then scrolls the list to the end and checks the item count, the id of the last item and how
 * many record requests reached the server. With no records, the empty view must replace the
 * refresh layout.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.fentedex.baselib.entities.AiPointsHistoryEntity;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

/** The points history lists the server's point records, or shows the empty view. */
public class AiConsumptionActivityTest extends ScreenTestBase {

    /** Ten records a page: scrolling to the end of the first page loads the rest, each once. */
    @Test
    public void recordsAreListedPageByPage() throws Exception {
        // Twelve records with ids 1 to 12: ten fill the first page and two are left for the
        // second.
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", i); r.put("changePoints", "-10"); r.put("balancePoints", String.valueOf(200 - 10 * i));
            r.put("notes", "图生视频"); r.put("date", "2026-12-" + (10 + i));
            server.pointRecords.add(r);
        }
        // setup() takes the activity through create, start and resume, so its first page request
        // goes out before the wait below.
        AiConsumptionActivity page = Robolectric.buildActivity(AiConsumptionActivity.class).setup().get();
        await(() -> page.items.size() == 10);
        idle();
        assertEquals(View.VISIBLE, page.binding.refreshLayout.getVisibility());

        // A scroll far past the content lands on the last item, which is what starts the next page
        // load.
        page.binding.recyclerView.scrollBy(0, 100000);
        // The wait uses >= so it cannot hang if a page is appended twice; the exact count on the
        // next assertion is what catches that.
        await(() -> page.adapter.getItemCount() >= 12);
        idle();
        assertEquals(12, page.adapter.getItemCount());
        // Index 11 is the twelfth item, and its id is 12 only if the second page was appended
        // after the first, in server order.
        assertEquals(12, ((AiPointsHistoryEntity) page.items.get(11)).id.intValue());
    }

    /** Three pages: each end-of-list scroll loads the next page once, and the last page is reached too. */
    @Test
    public void eachPageIsLoadedOnce() throws Exception {
        // Twenty-five records make pages of 10, 10 and 5.
        for (int i = 1; i <= 25; i++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", i); r.put("changePoints", "-1"); r.put("balancePoints", "100");
            r.put("notes", "图生视频"); r.put("date", "2026-12-01");
            server.pointRecords.add(r);
        }
        AiConsumptionActivity page = Robolectric.buildActivity(AiConsumptionActivity.class).setup().get();
        await(() -> page.items.size() == 10);
        idle();
        // The targets are 20, then 25, then 25 again. The third round scrolls past the last page,
        // where the count must stay the same.
        for (int n : new int[] {20, 25, 25}) {
            page.binding.recyclerView.scrollBy(0, 100000);
            page.binding.recyclerView.scrollBy(0, -1);
            // Down, up by one, then down again reaches the end of the list twice in each round.
            // Together with the request count at the end, this checks that a repeated end-of-list
            // scroll does not reload a page.
            page.binding.recyclerView.scrollBy(0, 100000);
            await(() -> page.adapter.getItemCount() >= n);
            idle();
        }
        assertEquals(25, page.adapter.getItemCount());
        // Three requests in all: the first page plus two more. Neither the repeated scrolls nor
        // the round after the last page may add a fourth.
        assertEquals(3, server.requests.stream().filter("/quatetor/points_use_record"::equals).count());
    }

    /**
     * No records are added, so the server answers with an empty list.
     */
    @Test
    public void noRecordsShowsTheEmptyView() throws Exception {
        AiConsumptionActivity page = Robolectric.buildActivity(AiConsumptionActivity.class).setup().get();
        // Waiting for the request as well as the empty view makes the check follow the server
        // call.
        await(() -> server.requests.contains("/quatetor/points_use_record") && page.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.binding.refreshLayout.getVisibility());
    }
}
