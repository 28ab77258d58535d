package android.support.v4.media;

import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.db.greendao.DaoSession;

public final class DaoSessionOpener {

    /** A new session on the helper's writable database. */
    public static DaoSession newSession(DaoMaster.OpenHelper helper) {
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }
}
