// Stand-in for the conversion SDK's app-unique-id reader (not served): the OAID when known, else the Android id.
package app.device;

import android.content.Context;
import android.provider.Settings;

import event.EventReporter;

public class UniqueIdProvider {
    public static class UniqueId {
        public final String id;
        public final String source;

        public UniqueId(String id, String source) {
            this.id = id;
            this.source = source;
        }
    }

    public UniqueId f(Context context) {
        if (EventReporter.oaid != null && EventReporter.oaid.length() > 0) {
            return new UniqueId(EventReporter.oaid, "oaid");
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new UniqueId(androidId == null ? "" : androidId, "android_id");
    }
}
