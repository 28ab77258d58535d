/*
 * Rebuilds greenDAO tables during a schema upgrade while keeping their rows, and lazily provides
 * the shared DaoSession. Each per-entity migrator runs the same steps: it calls migrateTable to
 * copy the columns that the DAO and the old table share into NAME_TEMP, drops the table, recreates
 * it from a hard-coded CREATE statement, and calls copyMatchingColumnsAndDropTemp to copy those
 * columns back and drop the temp table. Columns that exist only in the old table are lost, and new
 * columns start at their SQL default. getTableColumns and getSqlType supply the column lists and
 * SQL types for both copy steps.
 */
package com.fentedex.baselib.mgr;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.db.greendao.AiPicDbDataEntityDao;
import com.fentedex.baselib.db.greendao.BgmVoiceEntityDao;
import com.fentedex.baselib.db.greendao.DaoSession;
import com.fentedex.baselib.db.greendao.StoryboardModifyTaskEntityDao;
import com.fentedex.baselib.db.greendao.StoryboardPictureEntityDao;
import com.fentedex.baselib.db.greendao.VideoListEntityDao;
import com.fentedex.baselib.entities.AiPicDbDataEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import common.DaoSessionFactory;
import json.JsonParser;

public final class DbMigrationHelper implements Serializable {
    /**
     * Null until getDaoSession first runs, and then set without any locking.
     */
    public static DaoSession daoSession;

    /**
     * For each DAO class, creates TABLE_TEMP holding only the DAO columns that the live table
     * already has, then copies every row's values for those columns into it. Example: an old
     * VIDEO_LIST_ENTITY with _id and TITLE, under a DAO that adds CAN_RETRY, gives a temp table
     * (_id INTEGER PRIMARY KEY, TITLE TEXT) filled from the old rows. CREATE TABLE has no IF NOT
     * EXISTS, so a leftover TABLE_TEMP makes execSQL throw.
     */
    @SafeVarargs
    public static void migrateTable(Database database, Class<? extends AbstractDao<?, ?>>... daoClasses){
        JsonParser parser = new JsonParser();

        for (int i=0;i<daoClasses.length;i++){
            DaoConfig daoConfig = new DaoConfig(database,daoClasses[i]);

            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");

            ArrayList<String> properties = new ArrayList<>();

            StringBuilder createTableStringBuilder = androidx.activity.result.TextAppender.builderOf("CREATE TABLE ", tempTableName, " (");

            String separator = "";
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;

                // The live table's columns are read again for every property. A DAO column that
                // the old table lacks is skipped, so the temp table gets neither the column nor
                // its data.
                if (getTableColumns(database, tableName).contains(columnName)) {
                    properties.add(columnName);

                    String type = null;

                    try {
                        type = getSqlType(daoConfig.properties[j].type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    androidx.activity.result.TextAppender.appendAll(createTableStringBuilder, separator, columnName, " ", type);
                    // Only the DAO's primary key column gets PRIMARY KEY; AUTOINCREMENT, UNIQUE
                    // and defaults are not carried into the temp table.
                    if (daoConfig.properties[j].primaryKey) {
                        createTableStringBuilder.append(" PRIMARY KEY");
                    }
                    separator = ",";
                }
            }
            createTableStringBuilder.append(");");

            database.execSQL(createTableStringBuilder.toString());

            // Both sides of the INSERT use the same list in the same order, so each value lands in
            // its matching column.
            String insertTableStringBuilder = "INSERT INTO " + tempTableName + " (" + TextUtils.join(",", properties) + ") SELECT " + TextUtils.join(",", properties) +
                    " FROM " + tableName + ";";

            AppLogger.logDebug("createTable str -> " + createTableStringBuilder);
            AppLogger.logDebug("insertTable str -> " + insertTableStringBuilder);

            database.execSQL(insertTableStringBuilder);
        }
    }


    /**
     * Rebuilds AI_PIC_DB_DATA_ENTITY to the hard-coded schema below, and the order of the steps
     * matters. The table is created if missing so there is something to copy. It is copied to the
     * temp table before being dropped. It is dropped before the CREATE IF NOT EXISTS, which would
     * otherwise keep the old layout.
     */
    @SafeVarargs
    public static void migrateAiPicDbDataEntity(Database database, Class<? extends AbstractDao<?, ?>>... daoClasses){
        AiPicDbDataEntityDao.createTable(database,true);

        Log.d("devmeng","migrateStoryBoardDbResulDao");
        DbMigrationHelper.migrateTable(database,daoClasses);

        AiPicDbDataEntityDao.dropTable(database);

        // Every DAO column that reached the temp table must appear here, or the copy-back INSERT
        // fails and the temp table stays.
        String createTableStr = "CREATE TABLE IF NOT EXISTS \"AI_PIC_DB_DATA_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"PROMPT_ID\" INTEGER DEFAULT 0 ,\"DATA_TYPE\" INTEGER DEFAULT 0 ,\"TALK_ID\" TEXT,\"PIC_BORN_STATE\" INTEGER DEFAULT 0 ,\"IS_PIC_ILLEGAL\" INTEGER DEFAULT 0 ,\"IS_PROMPT_ILLEGAL\" INTEGER DEFAULT 0 ,\"IS_CLIP_MARK\" INTEGER DEFAULT 0 ,\"ILLEGAL_ANSWER\" TEXT,\"PIC_FILE_PATH\" TEXT,\"PICTURE_MODEL_CODE\" TEXT,\"PICTURE_WIDTH\" INTEGER DEFAULT 0 ,\"PICTURE_HEIGHT\" INTEGER DEFAULT 0 ,\"SIZE_RATIO\" TEXT,\"PIC_BASE64\" TEXT,\"PIC_PIK_PROMPT\" TEXT,\"PIC_PIK_EN_PROMPT\" TEXT,\"IS_CHECK_CHOSE\" INTEGER DEFAULT 0 ,\"LIKE_TYPE\" INTEGER DEFAULT 0 ,\"IMG_TYPE\" INTEGER DEFAULT 0 ,\"TASK_ID\" TEXT);";
        database.execSQL(createTableStr);

        copyMatchingColumnsAndDropTemp(database, daoClasses);
    }


    /**
     * Same create, copy, drop, recreate and copy-back sequence as migrateAiPicDbDataEntity, for
     * BGM_VOICE_ENTITY.
     */
    @SafeVarargs
    public static void migrateBgmVoiceEntity(Database database, Class<? extends AbstractDao<?, ?>>... daoClasses){
        BgmVoiceEntityDao.createTable(database,true);

        Log.d("devmeng","migrateStoryBoardDbResulDao");
        DbMigrationHelper.migrateTable(database,daoClasses);

        BgmVoiceEntityDao.dropTable(database);

        String createTableStr = "CREATE TABLE IF NOT EXISTS \"BGM_VOICE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"TYPE\" TEXT,\"AUDIO_TYPE\" TEXT,\"AUDIO_URL\" TEXT,\"BRIEF_INTRODUCTION\" TEXT,\"DESCRIPTION\" TEXT,\"DURATION\" INTEGER DEFAULT 0 ,\"ICON\" TEXT,\"ID\" INTEGER DEFAULT 0 ,\"IS_RECOMMEND\" INTEGER DEFAULT 0 ,\"IS_PLAY\" INTEGER DEFAULT 0 ,\"SCRIPT_CONTENT\" TEXT,\"STATUS\" INTEGER DEFAULT 0 ,\"SPEECH_PITCH\" TEXT,\"SPEECH_EMOTION\" TEXT,\"SPEECH_SPEED\" TEXT);";
        database.execSQL(createTableStr);

        copyMatchingColumnsAndDropTemp(database, daoClasses);
    }

    /**
     * Same sequence for STORYBOARD_MODIFY_TASK_ENTITY.
     */
    @SafeVarargs
    public static void migrateStoryboardModifyTaskEntity(Database database, Class<? extends AbstractDao<?, ?>>... daoClasses){
        StoryboardModifyTaskEntityDao.createTable(database,true);

        DbMigrationHelper.migrateTable(database,daoClasses);

        StoryboardModifyTaskEntityDao.dropTable(database);

        String createTableStr = "CREATE TABLE IF NOT EXISTS \"STORYBOARD_MODIFY_TASK_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"VIDEO_ID\" INTEGER DEFAULT 0 ,\"TASK_ID\" TEXT,\"STORYBOARD_SORT\" INTEGER DEFAULT 0 ,\"IS_VALID\" INTEGER DEFAULT 0 ,\"IS_ADOPT\" INTEGER DEFAULT 0 ,\"BACK_TASK_ID\" TEXT,\"REQUEST_TYPE\" INTEGER DEFAULT 0 ,\"MODIFY_TYPE\" INTEGER DEFAULT 0 ,\"VIDEO_TASK_ID\" TEXT);";
        database.execSQL(createTableStr);

        copyMatchingColumnsAndDropTemp(database, daoClasses);
    }

    /**
     * Same sequence for STORYBOARD_PICTURE_ENTITY.
     */
    @SafeVarargs
    public static void migrateStoryboardPictureEntity(Database database, Class<? extends AbstractDao<?, ?>>... daoClasses){
        StoryboardPictureEntityDao.createTable(database,true);

        DbMigrationHelper.migrateTable(database,daoClasses);

        StoryboardPictureEntityDao.dropTable(database);

        String createTableStr = "CREATE TABLE IF NOT EXISTS \"STORYBOARD_PICTURE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"STORYBOARD_TASK_ID\" TEXT,\"IMG_URL\" TEXT,\"IMG_ID\" INTEGER DEFAULT 0 ,\"STATUS\" INTEGER DEFAULT 0 ,\"DESCRIPTION\" TEXT,\"MODIFY_TYPE\" INTEGER DEFAULT 0 );";
        database.execSQL(createTableStr);

        copyMatchingColumnsAndDropTemp(database, daoClasses);
    }


    /**
     * Same sequence for VIDEO_LIST_ENTITY, except the table is not created first, so it must
     * already exist.
     */
    @SafeVarargs
    public static void migrateVideoListEntity(Database database, Class<? extends AbstractDao<?, ?>>... daoClasses){
        Log.d("devmeng","migrateVideoListDbResulDao");

        DbMigrationHelper.migrateTable(database,daoClasses);

        VideoListEntityDao.dropTable(database);

        String createTableStr = "CREATE TABLE IF NOT EXISTS \"VIDEO_LIST_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"TITLE\" TEXT,\"DRAMA_CONTENT\" TEXT,\"DURATION\" TEXT,\"ADD_TIME\" TEXT,\"VIDEO_TASK_ID\" TEXT,\"LIKE_STATE\" INTEGER DEFAULT 0 ,\"IN_VIDEO_PATH\" TEXT,\"OUT_VIDEO_PATH\" TEXT,\"BOARD_FAIL\" INTEGER DEFAULT 0 ,\"SCRIPT_TYPE\" INTEGER DEFAULT 0 ,\"SCRIPT_MAIN_KEYWORDS\" TEXT,\"SCHEDULE\" TEXT,\"SPEED\" TEXT,\"SERVICE_VIDEO_URL\" TEXT,\"SERVICE_VIDEO_IS_LOAD\" INTEGER DEFAULT 0 ,\"SCHEDULE_IMG_URL\" TEXT,\"INTERVAL_TIME\" TEXT,\"UPDATE_TIME\" TEXT,\"STORYBOARD_IMG_LIST_RESPS\" TEXT,\"IS_OVER\" TEXT,\"RETRY_NUM\" INTEGER DEFAULT 0 ,\"VIDEO_TYPE_ID\" INTEGER DEFAULT 0 ,\"SLOW_DECIMAL_POINT\" INTEGER DEFAULT 0 ,\"VIDEO_SIZE\" INTEGER DEFAULT 0 ,\"BGM_ENTITY_ID\" INTEGER DEFAULT 0 ,\"VOICE_ENTITY_ID\" INTEGER DEFAULT 0 ,\"FAIL_REASON\" TEXT,\"IS_FROM_ADJUST\" INTEGER DEFAULT 0 ,\"HIDE_ADJUST_TIME\" TEXT,\"IS_CHANGE_STORYBOARD_PIC\" INTEGER DEFAULT 0 ,\"CHANGE_SORTS\" TEXT,\"STATUS\" INTEGER DEFAULT 0 ,\"TARGET_SCHEDULE\" TEXT,\"TASK_STATUS\" INTEGER DEFAULT 0 ,\"CAN_RETRY\" INTEGER DEFAULT 0 );";
        database.execSQL(createTableStr);

        copyMatchingColumnsAndDropTemp(database, daoClasses);
    }


    /**
     * Second half of a rebuild. For each DAO, copies the DAO columns that also exist in TABLE_TEMP
     * into the freshly created table, then drops TABLE_TEMP. Columns of the new table outside that
     * set take their DEFAULT (0 for the INTEGER ones) or NULL. It must run after migrateTable and
     * the recreate, because TABLE_TEMP has to exist and the new table has to accept those columns.
     */
    @SafeVarargs
    public static void copyMatchingColumnsAndDropTemp(Database database, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        JsonParser parser = new JsonParser();

        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {

            DaoConfig daoConfig = new DaoConfig(database, daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName.concat("_TEMP");

            List<String> properties = new ArrayList<>();

            // 获取新表和旧表共有的列
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;

                // Both column lists are queried again for each property. Only the temp list
                // decides what is copied; the live table's list is used just for logging.
                List<String> oldColumns = getTableColumns(database, tempTableName);
                List<String> tableColumns = getTableColumns(database, tableName);

                Log.w("devmeng", "devmeng 数据库表结构 " + tableName + " json = " + parser.toJson(tableColumns));
                Log.i("devmeng", "devmeng 数据库表结构 " + tableName + " columnName = " + columnName);

                if (oldColumns.contains(columnName)) {
                    properties.add(columnName);
                }
            }

            String insertTableStringBuilder = androidx.activity.result.TextAppender.builderOf("INSERT INTO ", tableName, " (")
                    .append(TextUtils.join(",", properties))
                    .append(") SELECT ").append(TextUtils.join(",", properties))
                    .append(" FROM ").append(tempTableName).append(";").toString();

            // The temp table is dropped only after the INSERT below succeeds, so the old rows
            // survive in it if the copy throws.
            Log.e("devmeng", "devmeng insertTableStringBuilder = " + insertTableStringBuilder);

            // 复制数据
            database.execSQL(insertTableStringBuilder);

            // 删除临时表
            database.execSQL("DROP TABLE " + tempTableName);
        }
    }


    /**
     * Goes through getDaoSession, so the first call opens the database.
     */
    public static AiPicDbDataEntityDao getAiPicDbDataEntityDao(){
        return getDaoSession().aiPicDbDataEntityDao;
    }

    /**
     * Loads by primary key through the greenDAO DAO, which returns null when no row has that id.
     */
    public static AiPicDbDataEntity loadAiPicDbDataEntity(long id){
        return getAiPicDbDataEntityDao().load(id);
    }

    /**
     * Opens the database with the application context from AppContextHolder on first use, and
     * reuses that session afterwards.
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                    DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        return daoSession;
    }



    /**
     * Reads column names from a one-row query, which returns them even for an empty table. Any
     * failure, such as a missing table, is logged and an empty list is returned, so callers then
     * treat that table as having no columns.
     */
    public static ArrayList<String> getTableColumns(Database db, String tableName) {
        ArrayList<String> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null)) {
            if (cursor != null) {
                columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            Log.v(tableName, e.getMessage(), e);
            e.printStackTrace();
        }
        return columns;
    }

    /**
     * Maps a DAO property's Java type to the SQL type used in the temp table: String to TEXT, int
     * and long (boxed or not) to INTEGER, and boolean to BOOLEAN. Any other class, such as Double
     * or byte[], throws.
     */
    public static String getSqlType(Class type) throws Exception {
        if (type.equals(String.class)) {
            return "TEXT";
        } else if (type.equals(Long.class) || type.equals(Integer.class) || type.equals(int.class)
                || type.equals(long.class)) {
            return "INTEGER";
        } else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
            return "BOOLEAN";
        } else {
            throw new Exception("MIGRATION HELPER - CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS" + " - Class: " + type.toString());
        }
    }

}
