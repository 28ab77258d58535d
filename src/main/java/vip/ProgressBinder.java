/*
 * Handles the VIP transfer reply on OkHttp's thread: it hides loading, reads code and msg from the
 * JSON body, then on the UI thread shows the server message or a fallback, and when code is 1 asks
 * the presenter to fetch user info again. A failed call hides loading and shows a network retry
 * toast.
 */
package vip;

import android.text.TextUtils;
import android.widget.Toast;

import com.fentedex.baselib.ui.TransferVipActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply of /papp/replace_user_vip. Code 1 moved the VIP or points to this device: the user info
 * is read again. Anything else shows the server's message.
 */
public final class ProgressBinder implements Callback {
    public final ReplaceVipPresenter presenter;

    public ProgressBinder(ReplaceVipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        TransferVipActivity activity = presenter.activity;
        activity.hideLoading();
        activity.runOnUiThread(() -> Toast.makeText(activity, "请检查网络后重试！", Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        TransferVipActivity activity = presenter.activity;
        String body = response.body().string();
        activity.hideLoading();
        // code stays 0 when the body is not JSON or lacks "code", so such a reply counts as
        // failure.
        int code = 0;
        String msg = "";
        try {
            JSONObject json = new JSONObject(body);
            code = json.optInt("code", 0);
            msg = json.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final boolean success = code == 1;
        // Example: {"code":1} with no msg toasts the success fallback; {"code":2,"msg":"x"} toasts
        // x and fetches nothing.
        final String message = TextUtils.isEmpty(msg) ? (success ? "转移成功" : "转移失败，请稍后重试！") : msg;
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            if (success) {
                presenter.fetchUserInfo(activity);
            }
        });
    }
}
