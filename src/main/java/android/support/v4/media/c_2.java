package android.support.v4.media;

import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.db.greendao.DaoSession;

public final class c_2 {

    /** A new session on the helper's writable database. */
    public static DaoSession f(DaoMaster.OpenHelper helper) {
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }
}
