/*
 * Posts the login reply body to wxLoginData from OkHttp's callback thread; a failed call, a null
 * body or an unreadable body each post "", so observers read "" as no reply.
 */
package viewmodels;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Hands the wxloginai reply to the login view model; a failed request posts "". */
public class WxLoginCallback implements Callback {
    public final LoginViewModel viewModel;

    public WxLoginCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        viewModel.wxLoginData.postValue("");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        try {
            // The body is posted whatever the HTTP status.
            viewModel.wxLoginData.postValue(body == null ? "" : body.string());
        } catch (IOException e) {
            viewModel.wxLoginData.postValue("");
        }
    }
}
