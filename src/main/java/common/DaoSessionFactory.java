package common;

import android.app.Application;
import android.content.Context;

import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.mgr.UpgradeOpenHelper;

/**
 * Opens the app's greenDAO database ("ai_video_db_record.db") through UpgradeOpenHelper, which
 * migrates older schemas; android.support.v4.media.DaoSessionOpener.f turns the helper into a session.
 */
public final class DaoSessionFactory {

    public static DaoMaster.OpenHelper create(Context context) {
        return new UpgradeOpenHelper((Application) context.getApplicationContext());
    }

    public static DaoMaster.OpenHelper openDatabase(Context context) {
        return create(context);
    }

    /** sb + value + suffix, as a string. */
    public static String appendInt(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /** sb + value + suffix, as a string. */
    public static String appendString(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
