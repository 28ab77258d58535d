package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds whether an image-to-video delete request succeeded (reply code 1); no reply is a failure.
 */
public class ImgVideoViewModel extends ViewModel {
    public final MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
}
