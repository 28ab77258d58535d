/*
 * Collects small static helpers: string building, toasts over the current activity, list and map
 * insertion, and lookups that turn an integer code into a constant name. As a ListenerSet.Event,
 * each invocation tells one PlayerListener to prepare and then refresh, in that order. It also
 * supplies a one-element iterator of dispatcher providers.
 */
package androidx.activity;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.fentedex.baselib.entities.FeedBackChoseEntity;

import dispatch.DispatcherProvider;
import app.event.ListenerSet;
import app.init.AppInitializer;
import platform.HandlerDispatcherProvider;
import player.PlayerListener;
import table.CodedValue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class EmojiLogUtils implements ListenerSet.Event {

    public static Object getContextRef(Context context) {
        return new WeakReference<>(context).get();
    }

    /**
     * Returns the builder's whole content, not only the two appended parts, so any text already in
     * the builder is included.
     */
    public static String appendClassName(Class c, StringBuilder builder, String s) {
        builder.append(c.getName());
        builder.append(s);
        return builder.toString();
    }

    /**
     * Argument order differs from the map call: s1 is the key, while i and s form the stored
     * CodedValue; an existing key is replaced.
     */
    public static void putCodedValue(int i, String s, HashMap map, String s1) {
        map.put(s1, new CodedValue(i, s));
    }

    public static void showToast(String s, int i) {
        // The toast's context is whatever activity AppInitializer reports as current.
        Toast.makeText(AppInitializer.getCurrentActivity(), s, i).show();
    }

    public static void addFeedBackChoice(String s, Boolean b, ArrayList list) {
        list.add(new FeedBackChoseEntity(s, b));
    }

    public static void appendAndSetText(StringBuilder builder, int i, String s, TextView view) {
        builder.append(i);
        builder.append(s);
        view.setText(builder.toString());
    }

    public static void appendWithSeparator(StringBuilder builder, String s, char c, String s1) {
        builder.append(s);
        builder.append(c);
        builder.append(s1);
    }

    @Override
    public void invoke(Object o) {
        PlayerListener listener = (PlayerListener) o;
        listener.onPrepare();
        listener.onRefresh();
    }

    public EmojiLogUtils(PlayerListener.Snapshot snapshot, boolean z) {}

    /**
     * Any failure while creating the provider is rethrown as ServiceConfigurationError, the error
     * type java.util.ServiceLoader uses, with the original kept as the cause.
     */
    public static Iterator loadDispatcherProviders() {
        try {
            return Arrays.asList(new DispatcherProvider[]{new HandlerDispatcherProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Codes 1 to 5 map to names, for example 3 gives SUBTRACT; any other code returns the
     * four-letter string "null", not a null reference.
     */
    public static String mergeModeName(int i) {
        if (i == 1) {
            return "MERGE";
        }
        if (i == 2) {
            return "ADD";
        }
        if (i == 3) {
            return "SUBTRACT";
        }
        if (i == 4) {
            return "INTERSECT";
        }
        if (i == 5) {
            return "EXCLUDE_INTERSECTIONS";
        }
        return "null";
    }

    /**
     * Codes 1 to 7 map to names; code 4 returns upper-case NULL, distinct from the lower-case
     * "null" returned for codes outside that range.
     */
    public static String layerTypeName(int i) {
        if (i == 1) {
            return "PRE_COMP";
        }
        if (i == 2) {
            return "SOLID";
        }
        if (i == 3) {
            return "IMAGE";
        }
        if (i == 4) {
            return "NULL";
        }
        if (i == 5) {
            return "SHAPE";
        }
        if (i == 6) {
            return "TEXT";
        }
        if (i == 7) {
            return "UNKNOWN";
        }
        return "null";
    }
}
