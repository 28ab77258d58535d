package changeboard;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import viewmodel.AiChangeBoardViewModel;

/**
 * Answer of upload_commit for a replacement storyboard picture: the body goes to the view model's
 * uploadResult; a failed call posts an empty string, which the observer reads as no network.
 */
public final class UploadCallback implements Callback {
    public final AiChangeBoardViewModel viewModel;

    public UploadCallback(AiChangeBoardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        viewModel.uploadResult.postValue("");
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        try {
            viewModel.uploadResult.postValue(response.body() == null ? "" : response.body().string());
        } catch (IOException e) {
            viewModel.uploadResult.postValue("");
        }
    }
}
