package androidx.lifecycle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Attribution data of this install: the OPPO AIA ad type (b, set by the splash screen) and the
 * click id read by readFromMetaData(ctx).
 */
public final class InstallAttribution {
    /** Ad type from the oppoaia config; 1 switches audit mode off on its channel. */
    public static int b;

    public String id;
    /** 0 means no click source. */
    public int source;
    public String nature;
    public String channel;

    /** Reads the click id and channel the installer left in the app's meta-data. */
    public static InstallAttribution readFromMetaData(Context context) {
        InstallAttribution clickId = new InstallAttribution();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                clickId.channel = info.metaData.getString("UMENG_CHANNEL");
                clickId.id = info.metaData.getString("hume_convert.click_id");
                if (clickId.id != null) {
                    clickId.source = 2;
                    clickId.nature = "meta";
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return clickId;
    }
}
