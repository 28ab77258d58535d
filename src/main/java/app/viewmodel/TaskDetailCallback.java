/*
 * OkHttp runs these callbacks off the main thread, so both paths use postValue; LiveData then
 * delivers the value on the main thread.
 */
package app.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Posts the task_detail reply body to the view model, or "" when the call failed.
 */
public final class TaskDetailCallback implements Callback {
    public final AiVideoResultViewModel viewModel;

    public TaskDetailCallback(AiVideoResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        viewModel.taskDetailLiveData.postValue("");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // Reading the body can throw IOException partway through; that case ends in the same
            // "" as a network failure. The body is posted whatever the HTTP status.
            viewModel.taskDetailLiveData.postValue(response.body().string());
        } catch (IOException e) {
            viewModel.taskDetailLiveData.postValue("");
        }
    }
}
