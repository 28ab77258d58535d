/*
 * Process-wide singleton through which the history screens share a child-click listener, a page
 * callback and the current activity reference. setEmptyViewVisible uses that activity reference to
 * toggle the pager activity's edit button.
 */
package com.fentedex.baselib.mgr;

import android.view.View;

import app.callback.ActivityCallback;
import app.callback.ChildClickListener;
import app.callback.PageCallback;

import com.fentedex.yijianchengpian.ui.QuateTorHistoryPagerActivity;

public final class QuateTorHistoryManager {

    public static volatile QuateTorHistoryManager instance;
    public ChildClickListener hostListener;
    public PageCallback callback;
    public ActivityCallback activityRef;

    /**
     * The volatile field and the second null check inside the lock keep two threads from each
     * creating an instance.
     */
    public static QuateTorHistoryManager getInstance() {
        if (instance == null) {
            synchronized (QuateTorHistoryManager.class) {
                if (instance == null) {
                    instance = new QuateTorHistoryManager();
                }
            }
        }
        return instance;
    }

    public final void setEmptyViewVisible(boolean isEmpty) {
        // Does nothing until the pager activity is set.
        if (activityRef == null) {
            return;
        }
        // activityRef must be an QuateTorHistoryPagerActivity, or this cast throws
        // ClassCastException.
        QuateTorHistoryPagerActivity activity = (QuateTorHistoryPagerActivity) activityRef;
        // The edit button is shown when isEmpty is true. Otherwise it is set to GONE, which
        // removes it from layout rather than just hiding it.
        if (isEmpty) {
            activity.editButton.setVisibility(View.VISIBLE);
        } else {
            activity.editButton.setVisibility(View.GONE);
        }
    }
}
