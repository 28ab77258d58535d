// Stand-in for the Meizu OpenID SDK helper (not served): support check, cached id and cursor parsing.
package openid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;

public class OpenIdHelper {
    private static OpenIdHelper instance;
    public CachedId cachedId = new CachedId("oaid");
    private Boolean supported;

    public static synchronized OpenIdHelper getInstance() {
        if (instance == null) instance = new OpenIdHelper();
        return instance;
    }

    /** The provider is there only when the Meizu OpenID service package is installed. */
    public boolean isSupported(Context context, boolean recheck) {
        if (supported == null || recheck) {
            boolean found;
            try {
                found = context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
            } catch (Exception e) {
                found = false;
            }
            supported = found;
        }
        return supported;
    }

    public void reset(Context context) {
        supported = null;
    }

    /** Reads code, value and expiry from the provider's cursor. */
    public static Result parse(Cursor cursor) {
        Result result = new Result();
        if (cursor != null && cursor.moveToFirst()) {
            int i = cursor.getColumnIndex("value");
            if (i >= 0) result.value = cursor.getString(i);
            i = cursor.getColumnIndex("code");
            if (i >= 0) result.code = cursor.getInt(i);
            i = cursor.getColumnIndex("expired");
            if (i >= 0) result.expireTime = cursor.getLong(i);
        }
        return result;
    }

    public static class CachedId {
        public final String idType;
        public String value;
        public long expireTime;

        public CachedId(String idType) {
            this.idType = idType;
        }
    }

    public static class Result {
        public int code;
        public String value;
        public long expireTime;
    }
}
