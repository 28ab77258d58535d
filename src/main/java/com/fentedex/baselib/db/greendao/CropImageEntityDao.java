/*
 * Stores CropImageEntity records, a source path, a cropped path, four crop edges and two ints, in
 * one SQLite table via greenDAO's AbstractDao. createTable and dropTable manage the schema;
 * bindValues writes fields to slots ordinal + 1 and the readEntity methods read columns at offset
 * + ordinal. The nullable Long id is the row key, filled from the insert rowid by
 * updateKeyAfterInsert. Properties, the SQL, the binds and the reads must list the nine columns in
 * one order.
 */
package com.fentedex.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fentedex.baselib.entities.CropImageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CROP_IMAGE_ENTITY".
 */
public class CropImageEntityDao extends AbstractDao<CropImageEntity, Long> {

    /**
     * Quoted verbatim in the createTable and dropTable SQL, so all three must change together.
     */
    public static final String TABLENAME = "CROP_IMAGE_ENTITY";

    /**
     * Properties of entity CropImageEntity. The first argument is the column ordinal: bound at
     * ordinal + 1, read at offset + ordinal.
     */
    public static class Properties {
        /**
         * Key property whose Java field is id but whose column is "_id", as createTable declares.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SourceImgPath = new Property(1, String.class, "sourceImgPath", false, "SOURCE_IMG_PATH");
        public final static Property CropImgPath = new Property(2, String.class, "cropImgPath", false, "CROP_IMG_PATH");
        public final static Property Crop_left = new Property(3, int.class, "crop_left", false, "CROP_LEFT");
        public final static Property Crop_top = new Property(4, int.class, "crop_top", false, "CROP_TOP");
        public final static Property Crop_right = new Property(5, int.class, "crop_right", false, "CROP_RIGHT");
        public final static Property Crop_bottom = new Property(6, int.class, "crop_bottom", false, "CROP_BOTTOM");
        /**
         * The Java name pelleTorTypeId and the column AI_IMG_VIDEO_TYPE_ID differ; the column name
         * in this Property must match the one in createTable, not the field name.
         */
        public final static Property PelleTorTypeId = new Property(7, int.class, "pelleTorTypeId", false, "AI_IMG_VIDEO_TYPE_ID");
        public final static Property ServiceId = new Property(8, int.class, "serviceId", false, "SERVICE_ID");
    }

    public CropImageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS so an existing table is left alone; false makes SQLite fail when
        // the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the key and the two path columns are nullable; the six int columns are NOT NULL
        // since their fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"CROP_IMAGE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE," + // 0: id
                "\"SOURCE_IMG_PATH\" TEXT," + // 1: sourceImgPath
                "\"CROP_IMG_PATH\" TEXT," + // 2: cropImgPath
                "\"CROP_LEFT\" INTEGER NOT NULL," + // 3: crop_left
                "\"CROP_TOP\" INTEGER NOT NULL," + // 4: crop_top
                "\"CROP_RIGHT\" INTEGER NOT NULL," + // 5: crop_right
                "\"CROP_BOTTOM\" INTEGER NOT NULL," + // 6: crop_bottom
                "\"AI_IMG_VIDEO_TYPE_ID\" INTEGER NOT NULL," + // 7: pelleTorTypeId
                "\"SERVICE_ID\" INTEGER NOT NULL);"); // 8: serviceId
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"CROP_IMAGE_ENTITY\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CropImageEntity entity) {
        // Cleared first because a null path skips its bind; otherwise a reused statement would
        // carry an earlier entity's path into a slot meant to be NULL.
        stmt.clearBindings();
        Long id = entity.id;
        // With id null, slot 1 stays NULL and SQLite's AUTOINCREMENT supplies the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String sourceImgPath = entity.sourceImgPath;
        if (sourceImgPath != null) {
            stmt.bindString(2, sourceImgPath);
        }
        String cropImgPath = entity.cropImgPath;
        if (cropImgPath != null) {
            stmt.bindString(3, cropImgPath);
        }
        // The four crop edges bind at slots 4 to 7, each ordinal plus one, and are stored as given
        // with no ordering checks between edges.
        stmt.bindLong(4, entity.crop_left);
        stmt.bindLong(5, entity.crop_top);
        stmt.bindLong(6, entity.crop_right);
        stmt.bindLong(7, entity.crop_bottom);
        stmt.bindLong(8, entity.pelleTorTypeId);
        stmt.bindLong(9, entity.serviceId);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CropImageEntity entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String sourceImgPath = entity.sourceImgPath;
        if (sourceImgPath != null) {
            stmt.bindString(2, sourceImgPath);
        }
        String cropImgPath = entity.cropImgPath;
        if (cropImgPath != null) {
            stmt.bindString(3, cropImgPath);
        }
        stmt.bindLong(4, entity.crop_left);
        stmt.bindLong(5, entity.crop_top);
        stmt.bindLong(6, entity.crop_right);
        stmt.bindLong(7, entity.crop_bottom);
        stmt.bindLong(8, entity.pelleTorTypeId);
        stmt.bindLong(9, entity.serviceId);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final CropImageEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns pass through isNull to yield null; the int columns are read directly.
        // With offset 0, crop_bottom comes from column 6 and serviceId from column 8.
        return new CropImageEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sourceImgPath
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cropImgPath
                cursor.getInt(offset + 3), // crop_left
                cursor.getInt(offset + 4), // crop_top
                cursor.getInt(offset + 5), // crop_right
                cursor.getInt(offset + 6), // crop_bottom
                cursor.getInt(offset + 7), // pelleTorTypeId
                cursor.getInt(offset + 8) // serviceId
        );
    }

    @Override
    public final void readEntity(Cursor cursor, CropImageEntity entity, int offset) {
        // Overwrites all nine fields of the given instance, setting path fields to null when their
        // columns are NULL.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.sourceImgPath = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.cropImgPath = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.crop_left = cursor.getInt(offset + 3);
        entity.crop_top = cursor.getInt(offset + 4);
        entity.crop_right = cursor.getInt(offset + 5);
        entity.crop_bottom = cursor.getInt(offset + 6);
        entity.pelleTorTypeId = cursor.getInt(offset + 7);
        entity.serviceId = cursor.getInt(offset + 8);
    }

    @Override
    public final Long updateKeyAfterInsert(CropImageEntity entity, long rowId) {
        // Stores the rowid from the insert into id so getKey and hasKey see it from then on; the
        // same value is returned.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(CropImageEntity entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(CropImageEntity entity) {
        // True only once id holds a value, from an insert or a read.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True: loaded instances may be refreshed in place through the three-argument readEntity.
        return true;
    }

}
