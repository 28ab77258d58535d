/*
 * Persists StoryboardModifyTaskEntity rows through greenDAO's AbstractDao: createTable defines ten
 * columns, bindValues fills statement slots 1 to 10 in Properties order, and readEntity and
 * readKey read them back starting at a caller-supplied cursor offset. The nullable Long id is the
 * AUTOINCREMENT key, copied into the entity after insert by updateKeyAfterInsert. Booleans travel
 * as 0/1 integers. Any column change has to be made in Properties, the SQL, both bindValues and
 * both readEntity methods alike.
 */
package com.fentedex.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fentedex.baselib.entities.StoryboardModifyTaskEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STORYBOARD_MODIFY_TASK_ENTITY".
 */
public class StoryboardModifyTaskEntityDao extends AbstractDao<StoryboardModifyTaskEntity, Long> {

    /**
     * Same string as in the SQL of createTable and dropTable; keep them equal.
     */
    public static final String TABLENAME = "STORYBOARD_MODIFY_TASK_ENTITY";

    /**
     * Properties of entity StoryboardModifyTaskEntity. The first argument is the column ordinal: bound at
     * ordinal + 1, read at offset + ordinal.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so the column is INTEGER NOT NULL and bindValues and readEntity use
         * bindLong and getLong without null handling.
         */
        public final static Property VideoId = new Property(1, long.class, "videoId", false, "VIDEO_ID");
        public final static Property TaskId = new Property(2, String.class, "taskId", false, "TASK_ID");
        public final static Property StoryboardSort = new Property(3, int.class, "storyboardSort", false, "STORYBOARD_SORT");
        /**
         * The two booleans isValid and isAdopt are kept as INTEGER 0 or 1.
         */
        public final static Property IsValid = new Property(4, boolean.class, "isValid", false, "IS_VALID");
        public final static Property IsAdopt = new Property(5, boolean.class, "isAdopt", false, "IS_ADOPT");
        public final static Property BackTaskId = new Property(6, String.class, "backTaskId", false, "BACK_TASK_ID");
        public final static Property RequestType = new Property(7, int.class, "requestType", false, "REQUEST_TYPE");
        public final static Property ModifyType = new Property(8, int.class, "modifyType", false, "MODIFY_TYPE");
        public final static Property VideoTaskId = new Property(9, String.class, "videoTaskId", false, "VIDEO_TASK_ID");
    }

    public StoryboardModifyTaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise an existing table makes
        // the CREATE fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Three TEXT columns, taskId, backTaskId and videoTaskId, may be NULL; every other non-key
        // column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STORYBOARD_MODIFY_TASK_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE," + // 0: id
                "\"VIDEO_ID\" INTEGER NOT NULL," + // 1: videoId
                "\"TASK_ID\" TEXT," + // 2: taskId
                "\"STORYBOARD_SORT\" INTEGER NOT NULL," + // 3: storyboardSort
                "\"IS_VALID\" INTEGER NOT NULL," + // 4: isValid
                "\"IS_ADOPT\" INTEGER NOT NULL," + // 5: isAdopt
                "\"BACK_TASK_ID\" TEXT," + // 6: backTaskId
                "\"REQUEST_TYPE\" INTEGER NOT NULL," + // 7: requestType
                "\"MODIFY_TYPE\" INTEGER NOT NULL," + // 8: modifyType
                "\"VIDEO_TASK_ID\" TEXT);"); // 9: videoTaskId
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"STORYBOARD_MODIFY_TASK_ENTITY\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, StoryboardModifyTaskEntity entity) {
        // Clearing matters because null task-id strings skip their bind; a reused statement would
        // otherwise keep another entity's task id in that slot.
        stmt.clearBindings();
        Long id = entity.id;
        // A null id leaves slot 1 NULL so SQLite assigns the next AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A primitive always has a value, so this slot is never NULL.
        stmt.bindLong(2, entity.videoId);
        String taskId = entity.taskId;
        if (taskId != null) {
            stmt.bindString(3, taskId);
        }
        stmt.bindLong(4, entity.storyboardSort);
        // true binds 1L and false 0L; readEntity turns any nonzero value back into true, so a
        // stored 2 would also read as true.
        stmt.bindLong(5, entity.isValid ? 1L : 0L);
        stmt.bindLong(6, entity.isAdopt ? 1L : 0L);
        String backTaskId = entity.backTaskId;
        if (backTaskId != null) {
            stmt.bindString(7, backTaskId);
        }
        stmt.bindLong(8, entity.requestType);
        stmt.bindLong(9, entity.modifyType);
        String videoTaskId = entity.videoTaskId;
        if (videoTaskId != null) {
            // videoTaskId, ordinal 9, takes the last slot, 10.
            stmt.bindString(10, videoTaskId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, StoryboardModifyTaskEntity entity) {
        // Mirrors the DatabaseStatement overload slot for slot; a change to one must be made to
        // the other.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.videoId);
        String taskId = entity.taskId;
        if (taskId != null) {
            stmt.bindString(3, taskId);
        }
        stmt.bindLong(4, entity.storyboardSort);
        stmt.bindLong(5, entity.isValid ? 1L : 0L);
        stmt.bindLong(6, entity.isAdopt ? 1L : 0L);
        String backTaskId = entity.backTaskId;
        if (backTaskId != null) {
            stmt.bindString(7, backTaskId);
        }
        stmt.bindLong(8, entity.requestType);
        stmt.bindLong(9, entity.modifyType);
        String videoTaskId = entity.videoTaskId;
        if (videoTaskId != null) {
            stmt.bindString(10, videoTaskId);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads the key from this entity's first column, offset + 0, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final StoryboardModifyTaskEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order; text columns pass through isNull, the
        // rest are read directly. With offset 10, videoTaskId is taken from cursor column 19.
        return new StoryboardModifyTaskEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // videoId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskId
                cursor.getInt(offset + 3), // storyboardSort
                cursor.getShort(offset + 4) != 0, // isValid
                cursor.getShort(offset + 5) != 0, // isAdopt
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // backTaskId
                cursor.getInt(offset + 7), // requestType
                cursor.getInt(offset + 8), // modifyType
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // videoTaskId
        );
    }

    @Override
    public final void readEntity(Cursor cursor, StoryboardModifyTaskEntity entity, int offset) {
        // Writes every field of the given instance, so NULL text columns reset taskId, backTaskId
        // or videoTaskId to null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.videoId = cursor.getLong(offset + 1);
        entity.taskId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.storyboardSort = cursor.getInt(offset + 3);
        entity.isValid = cursor.getShort(offset + 4) != 0;
        entity.isAdopt = cursor.getShort(offset + 5) != 0;
        entity.backTaskId = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.requestType = cursor.getInt(offset + 7);
        entity.modifyType = cursor.getInt(offset + 8);
        entity.videoTaskId = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    @Override
    public final Long updateKeyAfterInsert(StoryboardModifyTaskEntity entity, long rowId) {
        // The insert's rowid becomes id, after which hasKey is true and getKey returns it.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(StoryboardModifyTaskEntity entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(StoryboardModifyTaskEntity entity) {
        // False while id is null, as before the first insert.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True: existing instances can be refilled in place by the three-argument readEntity.
        return true;
    }

}
