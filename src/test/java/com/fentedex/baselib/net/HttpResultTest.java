/*
 * Checks that UserInfoCallback hands a failure reply (code 0) straight to the view and leaves the
 * stored user state alone. The test sets the shared singletons and preferences to known values (7
 * points, VIP flag 1) and parses the reply JSON with plain Gson. It feeds the result to onSuccess,
 * then asserts on the single recorded view call and on the values that should be unchanged.
 */
package com.fentedex.baselib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.fentedex.baselib.base.UserInfoCallback;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.utils.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.init.AppInitializer;

/** A failure reply's envelope (code 0) reaches the view as it came, and nothing of it is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpResultTest {

    @Test
    public void failureReplyIsPassedOnAndNotStored() {
        // The static context holders are set by hand because the runner uses a bare Application,
        // not the app's own. Later reads of preferences and user state go through these holders.
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().appContext = app;
        AppServiceManager.getInstance().context = app;
        AppInitializer.application = app;
        // Nulling the shared bean makes the following getUserBean call hand back a new record, so
        // values from an earlier test in the same process do not carry over.
        UserManage.userBean = null;
        UserManage.getUserBean().umChannel = "oppo";
        // The seeded values that the last two assertions expect to survive the failure reply.
        UserManage.getUserBean().userPoints = 7;
        PrefsHelper.getPrefs().edit().putInt("user_vip", 1).apply();

        // As the app's Retrofit converter (plain Gson) parses it.
        HttpResult<UserInfoEntity> reply = new Gson().fromJson(
                "{\"code\":0,\"msg\":\"用户不存在\",\"result\":null,\"isUpdate\":1}",
                new TypeToken<HttpResult<UserInfoEntity>>() { }.getType());
        // Each view call stores its four arguments as one array, so the test can check both how
        // many calls came and each argument.
        List<Object[]> seen = new ArrayList<>();
        new UserInfoCallback(new Contact.UserInfoDataView() {
            public Context getViewContext() { return app; }
            public void showLoading() { }
            public void hideLoading() { }
            public void onUserInfoResult(UserInfoEntity entity, String message, int code, boolean isUpdate) {
                seen.add(new Object[] {entity, message, code, isUpdate});
            }
        }).onSuccess(reply);

        // Exactly one view call arrives: entity null, the server message kept, code 0 passed
        // through, and isUpdate 1 turned into true.
        assertEquals(1, seen.size());
        assertNull(seen.get(0)[0]);
        assertEquals("用户不存在", seen.get(0)[1]);
        assertEquals(0, seen.get(0)[2]);
        assertEquals(true, seen.get(0)[3]);
        // Points and the VIP flag still hold the seeded 7 and 1, so nothing from the failure reply
        // was written.
        assertEquals(7, UserManage.getUserPoints());
        assertTrue(UserManage.isVip());
    }
}
