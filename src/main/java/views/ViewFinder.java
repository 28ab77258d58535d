package views;

import android.view.View;

/** Finds a child view of a view-binding root by id; null when the layout lacks it. */
public final class ViewFinder {

    /** The text-audit presenter shared by the screens that report through it (made on first use). */
    public static com.fentedex.baselib.presenters.TextAuditPresenter textAuditPresenter;

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View rootView) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T find(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }
}
