package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the raw reply of an image-to-video delete request; an empty string means no reply came.
 */
public class ImgVideoViewModel extends ViewModel {
    public final MutableLiveData<String> deleteResult = new MutableLiveData<>();
}
