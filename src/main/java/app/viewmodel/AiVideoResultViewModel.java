package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * View model of the video result screen: the raw task_detail reply ("" when the request failed).
 */
public class AiVideoResultViewModel extends ViewModel {
    public final MutableLiveData<String> taskDetailLiveData = new MutableLiveData<>();
}
