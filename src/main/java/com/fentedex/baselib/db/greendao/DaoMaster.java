/*
 * Defines the SQLite schema behind eight DAO classes, opens it, and hands out sessions over it.
 * The nested helpers open the database file at SCHEMA_VERSION. They build every table in onCreate
 * on first open, and the development helper drops and rebuilds all of them whenever the version
 * rises. A DaoMaster is then built on the opened SQLiteDatabase and records one DaoConfig per DAO
 * class. Each newSession call passes that shared config map to a DaoSession, which clones its
 * entries, so the master must be fully constructed before any session is created.
 */
package com.fentedex.baselib.db.greendao;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the helper as the database version. When a device's file carries a lower number,
     * opening it runs onUpgrade, so any change to the tables below needs this value raised.
     */
    public static final int SCHEMA_VERSION = 8;

    /**
     * Subclasses supply onUpgrade, while onCreate is final, so every newly created database gets
     * the same eight tables.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Application context) {
            // The file name and version are fixed here, so every helper instance opens the same
            // database file; the null cursor factory selects Android's default cursors.
            super(context, "ai_video_db_record.db", null, SCHEMA_VERSION);
        }

        /**
         * The open helper calls this only when the database file is first created. The inline
         * statements use plain CREATE TABLE without IF NOT EXISTS, so running this against tables
         * that already exist fails.
         */
        @Override
        public final void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            AiPicDbDataEntityDao.createTable(db, false);
            BgmVoiceEntityDao.createTable(db, false);
            CropImageEntityDao.createTable(db, false);
            // Declaring _id as INTEGER PRIMARY KEY makes it an alias for SQLite's rowid, and
            // AUTOINCREMENT stops the ids of deleted rows from being handed out again. Columns
            // marked NOT NULL hold values that the DAOs bind unconditionally.
            db.execSQL("CREATE TABLE " + "\"EXAMPLE_VIDEO_DBENTITY\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," +
                    "\"EXAMPLE_ID\" INTEGER NOT NULL ," +
                    "\"VIDEO_COVER_PATH\" TEXT," +
                    "\"VIDEO_COVER_URL\" TEXT," +
                    "\"VIDEO_COVER_RES\" INTEGER NOT NULL ," +
                    "\"EXAMPLE_VIDEO_PATH\" TEXT," +
                    "\"EXAMPLE_VIDEO_URL\" TEXT," +
                    "\"EXAMPLE_VIDEO_RAW_PATH\" TEXT);");
            StoryboardModifyTaskEntityDao.createTable(db, false);
            StoryboardPictureEntityDao.createTable(db, false);
            db.execSQL("CREATE TABLE " + "\"VIDEO_EXCHANGE_DBENTITY\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," +
                    "\"EX_TASK_ID\" TEXT," +
                    "\"NORMAL_VIDEO_ID\" INTEGER NOT NULL ," +
                    "\"DATA_TYPE\" TEXT," +
                    "\"EXCHANGE_STATE\" INTEGER NOT NULL ," +
                    "\"UPLOAD_STATE\" INTEGER NOT NULL ," +
                    "\"NORMAL_VIDEO_PATH\" TEXT," +
                    "\"DURATION\" INTEGER NOT NULL ," +
                    "\"VIDEO_WIDTH\" INTEGER NOT NULL ," +
                    "\"VIDEO_HEIGHT\" INTEGER NOT NULL ," +
                    "\"EXCHANGE_VIDEO_PATH\" TEXT," +
                    "\"EXCHANGE_VIDEO_URL\" TEXT," +
                    "\"POINTS_NEED\" INTEGER NOT NULL ," +
                    "\"LIKE_STATE\" INTEGER NOT NULL );");
            db.execSQL("CREATE TABLE " + "\"VIDEO_LIST_ENTITY\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," +
                    "\"TITLE\" TEXT," +
                    "\"DRAMA_CONTENT\" TEXT," +
                    "\"DURATION\" TEXT," +
                    "\"ADD_TIME\" TEXT," +
                    "\"VIDEO_TASK_ID\" TEXT," +
                    "\"LIKE_STATE\" INTEGER NOT NULL ," +
                    "\"IN_VIDEO_PATH\" TEXT," +
                    "\"OUT_VIDEO_PATH\" TEXT," +
                    "\"BOARD_FAIL\" INTEGER NOT NULL ," +
                    "\"SCRIPT_TYPE\" INTEGER NOT NULL ," +
                    "\"SCRIPT_MAIN_KEYWORDS\" TEXT," +
                    "\"SCHEDULE\" TEXT," +
                    "\"SPEED\" TEXT," +
                    "\"SERVICE_VIDEO_URL\" TEXT," +
                    "\"SERVICE_VIDEO_IS_LOAD\" INTEGER NOT NULL ," +
                    "\"SCHEDULE_IMG_URL\" TEXT," +
                    "\"INTERVAL_TIME\" TEXT," +
                    "\"UPDATE_TIME\" TEXT," +
                    "\"STORYBOARD_IMG_LIST_RESPS\" TEXT," +
                    "\"IS_OVER\" TEXT," +
                    "\"RETRY_NUM\" INTEGER NOT NULL ," +
                    "\"VIDEO_TYPE_ID\" INTEGER NOT NULL ," +
                    "\"SLOW_DECIMAL_POINT\" INTEGER NOT NULL ," +
                    "\"VIDEO_SIZE\" INTEGER NOT NULL ," +
                    "\"BGM_ENTITY_ID\" INTEGER NOT NULL ," +
                    "\"VOICE_ENTITY_ID\" INTEGER NOT NULL ," +
                    "\"FAIL_REASON\" TEXT," +
                    "\"IS_FROM_ADJUST\" INTEGER NOT NULL ," +
                    "\"HIDE_ADJUST_TIME\" TEXT," +
                    "\"IS_CHANGE_STORYBOARD_PIC\" INTEGER NOT NULL ," +
                    "\"CHANGE_SORTS\" TEXT," +
                    "\"STATUS\" INTEGER NOT NULL ," +
                    "\"TARGET_SCHEDULE\" TEXT," +
                    "\"TASK_STATUS\" INTEGER NOT NULL ," +
                    "\"CAN_RETRY\" INTEGER NOT NULL );");
        }
    }

    /** WARNING: Drops all tables on upgrade and recreates them! */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Every version rise wipes all stored rows. Each table is dropped with IF EXISTS, so a
         * table missing from the old schema causes no error, and onCreate then rebuilds the
         * current layout.
         */
        @Override
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            AiPicDbDataEntityDao.dropTable(db);
            BgmVoiceEntityDao.dropTable(db);
            CropImageEntityDao.dropTable(db);
            db.execSQL("DROP TABLE IF EXISTS \"EXAMPLE_VIDEO_DBENTITY\"");
            StoryboardModifyTaskEntityDao.dropTable(db);
            StoryboardPictureEntityDao.dropTable(db);
            db.execSQL("DROP TABLE IF EXISTS \"VIDEO_EXCHANGE_DBENTITY\"");
            VideoListEntityDao.dropTable(db);
            // Must come after the drops, since onCreate's CREATE TABLE statements fail on tables
            // that still exist.
            onCreate(db);
        }

        /**
         * Protected, so only this package or a subclass can create this helper.
         */
        protected DevOpenHelper(Application context) {
            super(context);
        }
    }

    /**
     * Each registerDaoClass call records a DaoConfig in daoConfigMap. DaoSession looks up all
     * eight of these entries, so a DAO class left out here makes session construction fail.
     */
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface, which the DAOs and sessions
        // work through.
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(AiPicDbDataEntityDao.class);
        registerDaoClass(BgmVoiceEntityDao.class);
        registerDaoClass(CropImageEntityDao.class);
        registerDaoClass(ExampleVideoDBEntityDao.class);
        registerDaoClass(StoryboardModifyTaskEntityDao.class);
        registerDaoClass(StoryboardPictureEntityDao.class);
        registerDaoClass(VideoExchangeDBEntityDao.class);
        registerDaoClass(VideoListEntityDao.class);
    }

    /**
     * The Session identity scope caches loaded entities per session, so loading the same key twice
     * in one session returns the same object.
     */
    @Override
    public final DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick another scope, such as IdentityScopeType.None to skip the entity cache.
     */
    @Override
    public final AbstractDaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
