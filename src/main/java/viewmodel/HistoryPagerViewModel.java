package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.ToolbarAction;

/**
 * Shared by the history pager and its page: actionDispatcher carries toolbar actions to the page
 * (such as the back key), eventLiveData carries page events back to the toolbar.
 */
public class HistoryPagerViewModel extends ViewModel {
    public final MutableLiveData<ToolbarAction> actionDispatcher = new MutableLiveData<>();
    public final MutableLiveData<ToolbarAction> eventLiveData = new MutableLiveData<>();
}
