package viewmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply of the stop request for one task: hides the loading view and posts the task id, the
 * server message and the reply (under "param") to deleteResult. A failed call posts "".
 */
public final class TaskStopCallback implements Callback {
    public final TaskStopState viewModel;
    public final String taskId;

    public TaskStopCallback(TaskStopState viewModel, String taskId) {
        this.viewModel = viewModel;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        viewModel.loadingState.postValue(false);
        viewModel.deleteResult.postValue("");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        viewModel.loadingState.postValue(false);
        JSONObject root = new JSONObject();
        root.put("taskId", taskId);
        try {
            JSONObject reply = JSON.parseObject(response.body().string());
            root.put("msg", reply.getString("msg"));
            root.put("param", reply);
        } catch (RuntimeException | IOException e) {
            viewModel.deleteResult.postValue("");
            return;
        }
        viewModel.deleteResult.postValue(root.toJSONString());
    }
}
