package androidx.activity;

import android.view.View;

/** Finds a child view of a binding root by id (null when there is no root or no such view). */
public final class RootViewFinder {

    public static View findById(int id, View rootView) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
