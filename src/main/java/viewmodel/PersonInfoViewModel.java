package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** View model of the personal-information list: collectListData holds the raw collect-list answer. */
public class PersonInfoViewModel extends ViewModel {
    public final MutableLiveData<String> collectListData = new MutableLiveData<>();
}
