/*
 * Maps StoryboardPictureEntity objects onto a seven-column SQLite table through greenDAO's
 * AbstractDao. bindValues writes fields to slots ordinal + 1, readEntity reads columns at offset +
 * ordinal, and the key methods track the nullable Long id that SQLite fills on insert. The column
 * order must agree across Properties, createTable, both bindValues and both readEntity methods.
 */
package com.fentedex.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fentedex.baselib.entities.StoryboardPictureEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STORYBOARD_PICTURE_ENTITY".
 */
public class StoryboardPictureEntityDao extends AbstractDao<StoryboardPictureEntity, Long> {

    /**
     * Quoted as-is in createTable and dropTable; the three must name the same table.
     */
    public static final String TABLENAME = "STORYBOARD_PICTURE_ENTITY";

    /**
     * Properties of entity StoryboardPictureEntity. The first argument is the column ordinal: bound at
     * ordinal + 1, read at offset + ordinal.
     */
    public static class Properties {
        /**
         * The key property, flagged by true; Java field id maps to column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoryboardTaskId = new Property(1, String.class, "storyboardTaskId", false, "STORYBOARD_TASK_ID");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        /**
         * imgId, status and modifyType are primitive ints and so map to NOT NULL columns.
         */
        public final static Property ImgId = new Property(3, int.class, "imgId", false, "IMG_ID");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property ModifyType = new Property(6, int.class, "modifyType", false, "MODIFY_TYPE");
    }

    public StoryboardPictureEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS, which does nothing on an existing table; false
        // lets SQLite fail in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The key, storyboardTaskId, imgUrl and description accept NULL; the three int columns do
        // not.
        db.execSQL("CREATE TABLE " + constraint + "\"STORYBOARD_PICTURE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE," + // 0: id
                "\"STORYBOARD_TASK_ID\" TEXT," + // 1: storyboardTaskId
                "\"IMG_URL\" TEXT," + // 2: imgUrl
                "\"IMG_ID\" INTEGER NOT NULL," + // 3: imgId
                "\"STATUS\" INTEGER NOT NULL," + // 4: status
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"MODIFY_TYPE\" INTEGER NOT NULL);"); // 6: modifyType
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"STORYBOARD_PICTURE_ENTITY\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, StoryboardPictureEntity entity) {
        // Needed because null strings leave their slots unbound; clearing stops a reused statement
        // from keeping an earlier entity's URL or description there.
        stmt.clearBindings();
        Long id = entity.id;
        // Leaving slot 1 NULL for a new entity lets SQLite's AUTOINCREMENT pick the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String storyboardTaskId = entity.storyboardTaskId;
        if (storyboardTaskId != null) {
            stmt.bindString(2, storyboardTaskId);
        }
        String imgUrl = entity.imgUrl;
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
        // imgId and status bind at slots 4 and 5, from ordinals 3 and 4, with no null check.
        stmt.bindLong(4, entity.imgId);
        stmt.bindLong(5, entity.status);
        String description = entity.description;
        if (description != null) {
            stmt.bindString(6, description);
        }
        // modifyType has ordinal 6 and so takes the last slot, 7, of the seven columns.
        stmt.bindLong(7, entity.modifyType);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, StoryboardPictureEntity entity) {
        // Must bind exactly the slots of the DatabaseStatement overload above.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String storyboardTaskId = entity.storyboardTaskId;
        if (storyboardTaskId != null) {
            stmt.bindString(2, storyboardTaskId);
        }
        String imgUrl = entity.imgUrl;
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
        stmt.bindLong(4, entity.imgId);
        stmt.bindLong(5, entity.status);
        String description = entity.description;
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.modifyType);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Key from offset + 0, null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final StoryboardPictureEntity readEntity(Cursor cursor, int offset) {
        // Same column order as bindValues; with offset 2, imgUrl is read from cursor column 4 and
        // modifyType from column 8.
        return new StoryboardPictureEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // storyboardTaskId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
                cursor.getInt(offset + 3), // imgId
                cursor.getInt(offset + 4), // status
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
                cursor.getInt(offset + 6) // modifyType
        );
    }

    @Override
    public final void readEntity(Cursor cursor, StoryboardPictureEntity entity, int offset) {
        // Overwrites all seven fields, so a NULL text column resets the matching field to null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.storyboardTaskId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.imgUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.imgId = cursor.getInt(offset + 3);
        entity.status = cursor.getInt(offset + 4);
        entity.description = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.modifyType = cursor.getInt(offset + 6);
    }

    @Override
    public final Long updateKeyAfterInsert(StoryboardPictureEntity entity, long rowId) {
        // Copies the insert's rowid into id and returns it, so hasKey becomes true.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(StoryboardPictureEntity entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(StoryboardPictureEntity entity) {
        // True once id is set by an insert or a read.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True: loaded instances may be refreshed in place by the three-argument readEntity.
        return true;
    }

}
