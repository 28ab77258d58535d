package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fentedex.baselib.entities.AiStoryBoardHistoryEntity;
import com.fentedex.baselib.net.HttpResult;
import com.google.gson.Gson;

import java.util.List;

/**
 * View model of the storyboard change history: the parsed history reply, or null when the
 * request failed or the reply could not be parsed.
 */
public class BoardHistoryViewModel extends ViewModel {
    public final Gson gson = new Gson();
    public final MutableLiveData<HttpResult<List<AiStoryBoardHistoryEntity>>> historyLiveData = new MutableLiveData<>();
}
