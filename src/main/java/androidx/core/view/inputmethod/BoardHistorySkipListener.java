package androidx.core.view.inputmethod;

import com.fentedex.baselib.widgets.QuateTorTopBarView;

/**
 * History-skip listener of the storyboard list's top bar; {@code activity} is the list activity whose
 * taskId and storyBoardEntity the top bar reads on a history click.
 */
public final class BoardHistorySkipListener implements QuateTorTopBarView.OnHistorySkipListener {

    public final Object activity;

    public BoardHistorySkipListener(Object a) {
        this.activity = a;
    }
}
