package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** View model of the main screen; taskHelper takes the "make the same" task handed to the main screen. */
public class MainViewModel extends ViewModel {

    public final TaskHelper taskHelper = new TaskHelper();

    public static class TaskHelper {
        /** The last task passed in, as the JSON the history item was written to. */
        public final MutableLiveData<String> paramData = new MutableLiveData<>();

        public void handleParam(String param) {
            paramData.setValue(param);
        }
    }
}
