/*
 * Converts ExampleVideoDBEntity objects to and from rows of EXAMPLE_VIDEO_DBENTITY for greenDAO's
 * AbstractDao. Writes go through bindValues, which fills an insert or update statement in column
 * order. Reads go through readKey and readEntity, which take the same eight columns from a cursor
 * starting at a given offset. After an insert, updateKeyAfterInsert copies the new row id into the
 * entity, and getKey and hasKey let AbstractDao tell new entities from stored ones. The column
 * order in Properties, the bind positions and the cursor offsets must all agree.
 */
package com.fentedex.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fentedex.baselib.entities.ExampleVideoDBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "EXAMPLE_VIDEO_DBENTITY".
*/
public class ExampleVideoDBEntityDao extends AbstractDao<ExampleVideoDBEntity, Long> {

    public static final String TABLENAME = "EXAMPLE_VIDEO_DBENTITY";

    /**
     * Properties of entity ExampleVideoDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table. The bind index is the ordinal plus
         * one and the cursor column is offset plus the ordinal, so ExampleId (ordinal 1) binds at
         * position 2 and is read from offset + 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property ExampleId = new Property(1, long.class, "exampleId", false, "EXAMPLE_ID");
        public final static Property VideoCoverPath = new Property(2, String.class, "videoCoverPath", false, "VIDEO_COVER_PATH");
        public final static Property VideoCoverUrl = new Property(3, String.class, "videoCoverUrl", false, "VIDEO_COVER_URL");
        public final static Property VideoCoverRes = new Property(4, int.class, "videoCoverRes", false, "VIDEO_COVER_RES");
        public final static Property ExampleVideoPath = new Property(5, String.class, "exampleVideoPath", false, "EXAMPLE_VIDEO_PATH");
        public final static Property ExampleVideoUrl = new Property(6, String.class, "exampleVideoUrl", false, "EXAMPLE_VIDEO_URL");
        public final static Property ExampleVideoRawPath = new Property(7, String.class, "exampleVideoRawPath", false, "EXAMPLE_VIDEO_RAW_PATH");
    }

    public Query<ExampleVideoDBEntity> exampleVideoQuery;

    public ExampleVideoDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ExampleVideoDBEntity entity) {
        // Statements are reused across entities, and null fields below are skipped rather than
        // bound, so clearing first leaves them NULL. Without it, an entity with a null
        // videoCoverUrl would be written with the previous entity's URL at position 4.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null id leaves position 1 as NULL, so SQLite assigns the next rowid to the new row.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // exampleId and videoCoverRes are primitives and their columns are NOT NULL, so they are
        // bound without a null check.
        stmt.bindLong(2, entity.getExampleId());
 
        String videoCoverPath = entity.getVideoCoverPath();
        if (videoCoverPath != null) {
            stmt.bindString(3, videoCoverPath);
        }
 
        String videoCoverUrl = entity.getVideoCoverUrl();
        if (videoCoverUrl != null) {
            stmt.bindString(4, videoCoverUrl);
        }
        stmt.bindLong(5, entity.getVideoCoverRes());
 
        String exampleVideoPath = entity.getExampleVideoPath();
        if (exampleVideoPath != null) {
            stmt.bindString(6, exampleVideoPath);
        }
 
        String exampleVideoUrl = entity.getExampleVideoUrl();
        if (exampleVideoUrl != null) {
            stmt.bindString(7, exampleVideoUrl);
        }
 
        String exampleVideoRawPath = entity.getExampleVideoRawPath();
        if (exampleVideoRawPath != null) {
            stmt.bindString(8, exampleVideoRawPath);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement form, for callers holding a raw Android
     * SQLiteStatement; the two methods must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ExampleVideoDBEntity entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getExampleId());
 
        String videoCoverPath = entity.getVideoCoverPath();
        if (videoCoverPath != null) {
            stmt.bindString(3, videoCoverPath);
        }
 
        String videoCoverUrl = entity.getVideoCoverUrl();
        if (videoCoverUrl != null) {
            stmt.bindString(4, videoCoverUrl);
        }
        stmt.bindLong(5, entity.getVideoCoverRes());
 
        String exampleVideoPath = entity.getExampleVideoPath();
        if (exampleVideoPath != null) {
            stmt.bindString(6, exampleVideoPath);
        }
 
        String exampleVideoUrl = entity.getExampleVideoUrl();
        if (exampleVideoUrl != null) {
            stmt.bindString(7, exampleVideoUrl);
        }
 
        String exampleVideoRawPath = entity.getExampleVideoRawPath();
        if (exampleVideoRawPath != null) {
            stmt.bindString(8, exampleVideoRawPath);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset itself; a NULL
        // key comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final ExampleVideoDBEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code can read
        // the entity out of a wider joined row. Primitive columns are read without null checks
        // because the schema declares them NOT NULL.
        ExampleVideoDBEntity entity = new ExampleVideoDBEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // exampleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoCoverPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoCoverUrl
            cursor.getInt(offset + 4), // videoCoverRes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // exampleVideoPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // exampleVideoUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // exampleVideoRawPath
        );
        return entity;
    }
     
    /**
     * Fills an existing object in place instead of creating a new one, using the same offsets as
     * the constructor form above.
     */
    @Override
    public final void readEntity(Cursor cursor, ExampleVideoDBEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExampleId(cursor.getLong(offset + 1));
        entity.setVideoCoverPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoCoverRes(cursor.getInt(offset + 4));
        entity.setExampleVideoPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExampleVideoUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExampleVideoRawPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ExampleVideoDBEntity entity, long rowId) {
        // rowId is the new _id, because _id is declared INTEGER PRIMARY KEY and therefore aliases
        // SQLite's rowid.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public final Long getKey(ExampleVideoDBEntity entity) {
        // Accepts null, unlike hasKey, which reads the id directly and needs a non-null entity.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(ExampleVideoDBEntity entity) {
        // A null _id marks an entity that has not been given an id, such as one not yet inserted.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, so AbstractDao treats this entity type as one that can be updated.
        return true;
    }

}
