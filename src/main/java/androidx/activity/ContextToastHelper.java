package androidx.activity;

import android.widget.Toast;

import com.fentedex.baselib.entities.FeedBackChoseEntity;

import java.util.ArrayList;
import java.util.Objects;

import app.init.AppInitializer;

/** Small static helpers of the app. */
public final class ContextToastHelper {

    /** Returns obj, failing at once when it is null. */
    public static Object checkNotNull(Object obj) {
        return Objects.requireNonNull(obj);
    }

    /** Shows msg as a toast on the current screen (call on the main thread). */
    public static void showToast(String msg, int duration) {
        Toast.makeText(AppInitializer.getCurrentContext(), msg, duration).show();
    }

    /** Adds a feedback choice with that label and checked state to choices. */
    public static void addFeedbackChoice(String label, Boolean checked, ArrayList choices) {
        choices.add(new FeedBackChoseEntity(label, checked));
    }
}
