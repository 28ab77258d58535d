package live;

import androidx.lifecycle.MutableLiveData;

/** A live value that any thread may post to. */
public class LiveValue<T> extends MutableLiveData<T> {
}
