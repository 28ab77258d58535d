package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.RequestParamsUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * View model of the storyboard editors: the loading state, the reply of a local picture upload
 * (upload_commit) and the reply of task_detail. A failed call posts "", read as no network.
 */
public class AiChangeBoardViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<String> uploadResult = new MutableLiveData<>();
    public final MutableLiveData<String> taskDetailResult = new MutableLiveData<>();

    /** Reloads the task; its frame list is requested once the detail has arrived. */
    public void loadFrameList(String taskId) {
        requestVideoDetail(taskId);
    }

    public void requestVideoDetail(String taskId) {
        loadingState.postValue(true);
        FormBody body = new FormBody.Builder().add("taskId", taskId).add("acsparam", RequestParamsUtil.getAcsParam())
                .add("appCode", "yjcp").build();
        DataService.postEnqueue(body, "https://api.videomaker.example/papp/ai_video/task_detail", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingState.postValue(false);
                taskDetailResult.postValue("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadingState.postValue(false);
                try {
                    taskDetailResult.postValue(response.body() == null ? "" : response.body().string());
                } catch (IOException e) {
                    taskDetailResult.postValue("");
                }
            }
        });
    }
}
