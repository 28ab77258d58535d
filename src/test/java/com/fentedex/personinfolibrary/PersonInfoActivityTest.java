/*
 * Runs the personal-information screens against the backend that ScreenTestBase starts. The first
 * test waits for the category list fetched from /collect/collectlist, lays the RecyclerView out by
 * hand so view holders exist, taps the second row and builds the detail screen from the captured
 * intent. The second test sets up a user offered the VIP transfer, builds the detail screen from a
 * category parsed with Gson, and follows its transfer button.
 */
package com.fentedex.personinfolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.ui.TransferVipActivity;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.personinfolibrary.bean.CollectBean;
import com.fentedex.yijianchengpian.ScreenTestBase;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The personal-information list shows the server's categories and opens the tapped one with its items. */
public class PersonInfoActivityTest extends ScreenTestBase {

    @Test
    public void listShowsTheCollectedCategoriesAndOpensOne() throws Exception {
        PersonInfoActivity screen = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // await spins the main looper until the adapter holds three categories, failing after 10
        // s.
        await(() -> screen.adapter.getItemCount() == 3);
        assertTrue(server.requests.contains("/collect/collectlist"));
        assertEquals("设备信息", screen.adapter.list.get(1).getName());

        RecyclerView list = (RecyclerView) screen.binding.rvPersonalList;
        // Measuring and laying out at an exact 1080×1920 creates view holders; without a layout,
        // findViewHolderForAdapterPosition has nothing to return for position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started intent is reused below to build the detail activity, so it receives the same
        // extras the tap put in it.
        Intent detail = nextStarted();
        assertEquals(PersonInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail lists the items the app keeps counts of (all eight of the device).
        PersonInfoDetailActivity items = Robolectric.buildActivity(PersonInfoDetailActivity.class, detail).setup().get();
        assertEquals(8, items.adapter.getItemCount());
        assertEquals("OAID", items.adapter.list.get(0).getName());
    }

    /** A logged-in user offered the VIP transfer reaches it from the personal details' transfer button. */
    @Test
    public void transferButtonOpensTheVipTransfer() {
        // User state 0 together with showReplaceVip 1 is the combination under which the transfer
        // button is expected to be visible.
        PrefsHelper.setUserState(0);
        UserManage.getUserBean().showReplaceVip = 1;
        // Activities the manifest does not declare cannot be started.
        shadowOf(app).checkActivities(true);
        // The category has an empty item list, so the screen is checked only for its transfer
        // button.
        CollectBean.ResultBean.TowChildListBean details = new Gson().fromJson(
                "{\"name\":\"个人资料\",\"threeChildList\":[]}", CollectBean.ResultBean.TowChildListBean.class);
        PersonInfoDetailActivity screen = Robolectric.buildActivity(PersonInfoDetailActivity.class,
                new Intent(app, PersonInfoDetailActivity.class).putExtra("resultBean", details)).setup().get();
        View transfer = (View) screen.binding.tvTransfer;
        assertEquals(View.VISIBLE, transfer.getVisibility());
        transfer.performClick();
        assertEquals(TransferVipActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
