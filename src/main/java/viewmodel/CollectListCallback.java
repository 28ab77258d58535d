package viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of /collect/collectlist: the body is posted to the view model, whose observer parses it
 * on the main thread. A failed request posts nothing.
 */
public final class CollectListCallback implements Callback {
    public final PersonInfoViewModel viewModel;

    public CollectListCallback(PersonInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        androidx.lifecycle.AppLogger.logInfo("collectlist failed: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        viewModel.collectListData.postValue(response.body().string());
    }
}
