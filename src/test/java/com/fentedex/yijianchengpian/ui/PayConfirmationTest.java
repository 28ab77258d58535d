/*
 * Checks the post-payment confirmation loop with its own Robolectric setup: application context, a
 * fresh user bean on the oppo channel, a validated network and a local backend are all wired by
 * hand. After onPayResult(false), the test pumps the main looper in 500 ms steps until the pay
 * error popup appears. It then requires exactly four user-info reads since the page opened, no
 * VIP, and a page still open. The finally block resets the base URL override and stops the server
 * even when the test fails.
 */
package com.fentedex.yijianchengpian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.yijianchengpian.utils.PayPopupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import app.init.AppInitializer;
import backend.StandInBackend;

/**
 * The post-payment confirmation (VipPayActivity.retryCheckVip): when the pay SDK reports a payment,
 * the pay page reads the user info, then up to 3 more times 3 s apart; the order being unpaid on the
 * server, it ends with the pay error popup and the user does not become VIP.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayConfirmationTest {

    /**
     * Counts under the server's lock, since the server may record requests while the test reads
     * the list.
     */
    static long userInfoReads(StandInBackend server) {
        synchronized (server) {
            return server.requests.stream().filter("/papp/getuserinfo"::equals).count();
        }
    }

    @Test
    public void reportedPaymentIsCheckedWithTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().appContext = app;
        AppServiceManager.getInstance().context = app;
        AppInitializer.application = app;
        // Nulling the cached bean makes getUserBean build a new one, so no VIP state or channel
        // from another test carries over.
        UserManage.userBean = null;
        UserManage.getUserBean().umChannel = "oppo";
        // Clearing the singleton lets getInstance create a manager for this page, whose errorPopup
        // the loop below waits on.
        PayPopupManager.instance = null;
        // Gives the active network internet and validated capabilities, so code that checks
        // connectivity sees the device as online.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        StandInBackend server = new StandInBackend();
        DataService.setBaseUrlOverride(server.url());
        try {
            VipPayActivity page = Robolectric.buildActivity(VipPayActivity.class).setup().get();
            AppInitializer.currentActivity = page;
            long before = userInfoReads(server);

            page.onPayResult(false);
            // Retries are 3 s apart, so 15 s of wall time bounds the wait. Each pass advances the
            // looper's clock by 500 ms and sleeps briefly so the server's answers can arrive.
            long end = System.currentTimeMillis() + 15000;
            while (PayPopupManager.getInstance(page).errorPopup == null) {
                if (System.currentTimeMillis() > end) fail("no pay error after 15 s; user info read " + (userInfoReads(server) - before) + " times");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(20);
            }
            // Four reads: the first check plus three retries.
            assertEquals(4, userInfoReads(server) - before);
            assertFalse(UserManage.isVip());
            assertFalse(page.isFinishing());
        } finally {
            DataService.setBaseUrlOverride(null);
            server.stop();
        }
    }
}
