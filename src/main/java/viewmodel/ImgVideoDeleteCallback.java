package viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Posts the delete reply body into the view model, or "" when the request failed.
 */
public final class ImgVideoDeleteCallback implements Callback {
    public final ImgVideoViewModel viewModel;

    public ImgVideoDeleteCallback(ImgVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        viewModel.deleteResult.postValue("");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        viewModel.deleteResult.postValue(response.body() == null ? "" : response.body().string());
    }
}
