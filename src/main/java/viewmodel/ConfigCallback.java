/*
 * Callback for the config request: it posts the reply body to configData, or "" when the body is
 * null, and posts a fixed network-error message to failData when the call fails or the body can't
 * be read.
 */
package viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Posts the image-to-video config reply into configData; a failed request goes to failData.
 */
public final class ConfigCallback implements Callback {
    public final AiImgVideoViewModel viewModel;

    public ConfigCallback(AiImgVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        viewModel.failData.postValue("无法连接到网络，请检查网络连接");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body is posted whatever the HTTP status; only an IOException counts as failure.
            viewModel.configData.postValue(response.body() == null ? "" : response.body().string());
        } catch (IOException e) {
            viewModel.failData.postValue("无法连接到网络，请检查网络连接");
        }
    }
}
