package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.RequestParamsUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * View model of the video history screen. Each reply is posted as a JSON string that carries the
 * server reply under "param"; an empty string means the request failed.
 */
public class TaskStopState extends ViewModel {
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<String> historyData = new MutableLiveData<>();
    public final MutableLiveData<String> deleteResult = new MutableLiveData<>();

    /** The screen asks for no first page itself: the first page is requested as it is created. */
    public TaskStopState() {
        requestHistory(0, 1);
    }

    /**
     * Requests the history page after lastId (0 for the first page). isRefresh 1 replaces the
     * shown list, 0 appends to it; it is handed back as "is_refresh".
     */
    public void requestHistory(int lastId, final int isRefresh) {
        FormBody body = new FormBody.Builder()
                .add("lastId", String.valueOf(lastId))
                .add("appCode", "yjcp")
                .add("acsparam", RequestParamsUtil.buildEncryptedAcsParams())
                .build();
        DataService.postEnqueue(body, "https://app.example/papp/ai_video/history_list", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                historyData.postValue("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject root = new JSONObject();
                root.put("is_refresh", isRefresh);
                try {
                    root.put("param", JSON.parseObject(response.body().string()));
                } catch (RuntimeException | IOException e) {
                    historyData.postValue("");
                    return;
                }
                historyData.postValue(root.toJSONString());
            }
        });
    }
}
