package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** View model of the login screen; wxLoginData holds the reply of the WeChat login ("" when the request failed). */
public class LoginViewModel extends ViewModel {
    public final MutableLiveData<String> wxLoginData = new MutableLiveData<>();
}
