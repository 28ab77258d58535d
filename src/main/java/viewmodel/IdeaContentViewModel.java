package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmevel.libimgvideo.entities.InspirationListDTO;

/**
 * Shared by the same-idea screen and its inspiration pages: a page posts the inspiration the user
 * chose to use, and the screen hands it back to the image-to-video page.
 */
public class IdeaContentViewModel extends ViewModel {
    public final MutableLiveData<InspirationListDTO> ideaContentLiveData = new MutableLiveData<>();
}
