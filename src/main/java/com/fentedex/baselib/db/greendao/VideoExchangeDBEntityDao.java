/*
 * Maps VideoExchangeDBEntity objects to rows of the VIDEO_EXCHANGE_DBENTITY table through
 * greenDAO's AbstractDao. The two bindValues methods write an entity's fields into an insert or
 * update statement. The readEntity methods build or refill an entity from a cursor row. The key
 * methods tie the SQLite row id to the entity's _id. Every method relies on the column order fixed
 * in Properties, so adding or moving a column means changing the bindings, both readEntity methods
 * and the entity's constructor together.
 */
package com.fentedex.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_EXCHANGE_DBENTITY" (created and dropped in DaoMaster).
 */
public class VideoExchangeDBEntityDao extends AbstractDao<VideoExchangeDBEntity, Long> {

    public static final String TABLENAME = "VIDEO_EXCHANGE_DBENTITY";

    /**
     * Properties of entity VideoExchangeDBEntity. The first argument is the column ordinal: bound at
     * ordinal + 1, read at offset + ordinal.
     */
    public static class Properties {
        /**
         * _id is the only property marked as primary key (fourth argument true) and keeps its
         * lower-case column name. Properties typed Long or String are nullable and are bound only
         * when set; the primitive ones are always bound and are never read back as null.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property ExTaskId = new Property(1, String.class, "exTaskId", false, "EX_TASK_ID");
        public final static Property NormalVideoId = new Property(2, long.class, "normalVideoId", false, "NORMAL_VIDEO_ID");
        public final static Property DataType = new Property(3, String.class, "dataType", false, "DATA_TYPE");
        public final static Property ExchangeState = new Property(4, int.class, "exchangeState", false, "EXCHANGE_STATE");
        public final static Property UploadState = new Property(5, int.class, "uploadState", false, "UPLOAD_STATE");
        public final static Property NormalVideoPath = new Property(6, String.class, "normalVideoPath", false, "NORMAL_VIDEO_PATH");
        public final static Property Duration = new Property(7, long.class, "duration", false, "DURATION");
        public final static Property VideoWidth = new Property(8, int.class, "videoWidth", false, "VIDEO_WIDTH");
        public final static Property VideoHeight = new Property(9, int.class, "videoHeight", false, "VIDEO_HEIGHT");
        public final static Property ExchangeVideoPath = new Property(10, String.class, "exchangeVideoPath", false, "EXCHANGE_VIDEO_PATH");
        public final static Property ExchangeVideoUrl = new Property(11, String.class, "exchangeVideoUrl", false, "EXCHANGE_VIDEO_URL");
        public final static Property PointsNeed = new Property(12, int.class, "pointsNeed", false, "POINTS_NEED");
        public final static Property LikeState = new Property(13, int.class, "likeState", false, "LIKE_STATE");
    }

    /**
     * Kept so attachEntity can hand it to each entity it attaches.
     */
    public final DaoSession daoSession;

    public VideoExchangeDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VideoExchangeDBEntity entity) {
        // Clears earlier bindings first because a null field is skipped rather than bound; without
        // this, a reused statement would keep the previous entity's value at that position instead
        // of NULL.
        stmt.clearBindings();
        Long _id = entity._id;
        // A null _id leaves position 1 NULL so SQLite assigns the row id on insert;
        // updateKeyAfterInsert then copies it back into the entity.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String exTaskId = entity.exTaskId;
        if (exTaskId != null) {
            stmt.bindString(2, exTaskId);
        }
        // Primitive fields are bound unconditionally; int fields such as exchangeState are widened
        // to long, so reading them back with getInt loses nothing.
        stmt.bindLong(3, entity.normalVideoId);
        String dataType = entity.dataType;
        if (dataType != null) {
            stmt.bindString(4, dataType);
        }
        stmt.bindLong(5, entity.exchangeState);
        stmt.bindLong(6, entity.uploadState);
        String normalVideoPath = entity.normalVideoPath;
        if (normalVideoPath != null) {
            stmt.bindString(7, normalVideoPath);
        }
        stmt.bindLong(8, entity.duration);
        stmt.bindLong(9, entity.videoWidth);
        stmt.bindLong(10, entity.videoHeight);
        String exchangeVideoPath = entity.exchangeVideoPath;
        if (exchangeVideoPath != null) {
            stmt.bindString(11, exchangeVideoPath);
        }
        String exchangeVideoUrl = entity.exchangeVideoUrl;
        if (exchangeVideoUrl != null) {
            stmt.bindString(12, exchangeVideoUrl);
        }
        stmt.bindLong(13, entity.pointsNeed);
        stmt.bindLong(14, entity.likeState);
    }

    /**
     * Same bindings as the DatabaseStatement version, for a raw Android SQLiteStatement; the two
     * must stay identical position for position, or rows written through one path would read back
     * wrong.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoExchangeDBEntity entity) {
        stmt.clearBindings();
        Long _id = entity._id;
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String exTaskId = entity.exTaskId;
        if (exTaskId != null) {
            stmt.bindString(2, exTaskId);
        }
        stmt.bindLong(3, entity.normalVideoId);
        String dataType = entity.dataType;
        if (dataType != null) {
            stmt.bindString(4, dataType);
        }
        stmt.bindLong(5, entity.exchangeState);
        stmt.bindLong(6, entity.uploadState);
        String normalVideoPath = entity.normalVideoPath;
        if (normalVideoPath != null) {
            stmt.bindString(7, normalVideoPath);
        }
        stmt.bindLong(8, entity.duration);
        stmt.bindLong(9, entity.videoWidth);
        stmt.bindLong(10, entity.videoHeight);
        String exchangeVideoPath = entity.exchangeVideoPath;
        if (exchangeVideoPath != null) {
            stmt.bindString(11, exchangeVideoPath);
        }
        String exchangeVideoUrl = entity.exchangeVideoUrl;
        if (exchangeVideoUrl != null) {
            stmt.bindString(12, exchangeVideoUrl);
        }
        stmt.bindLong(13, entity.pointsNeed);
        stmt.bindLong(14, entity.likeState);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, the _id; a NULL there gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final VideoExchangeDBEntity readEntity(Cursor cursor, int offset) {
        // Passes the columns in Properties order, which the entity's constructor must follow; with
        // offset 3, for example, exTaskId comes from column 4 and likeState from column 16.
        // Nullable columns are checked with isNull, primitive ones are read directly.
        return new VideoExchangeDBEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // exTaskId
                cursor.getLong(offset + 2), // normalVideoId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataType
                cursor.getInt(offset + 4), // exchangeState
                cursor.getInt(offset + 5), // uploadState
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // normalVideoPath
                cursor.getLong(offset + 7), // duration
                cursor.getInt(offset + 8), // videoWidth
                cursor.getInt(offset + 9), // videoHeight
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // exchangeVideoPath
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // exchangeVideoUrl
                cursor.getInt(offset + 12), // pointsNeed
                cursor.getInt(offset + 13) // likeState
        );
    }

    @Override
    public final void readEntity(Cursor cursor, VideoExchangeDBEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, with the same offsets and
        // null handling as the constructing readEntity.
        entity._id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.exTaskId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.normalVideoId = cursor.getLong(offset + 2);
        entity.dataType = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.exchangeState = cursor.getInt(offset + 4);
        entity.uploadState = cursor.getInt(offset + 5);
        entity.normalVideoPath = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.duration = cursor.getLong(offset + 7);
        entity.videoWidth = cursor.getInt(offset + 8);
        entity.videoHeight = cursor.getInt(offset + 9);
        entity.exchangeVideoPath = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.exchangeVideoUrl = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.pointsNeed = cursor.getInt(offset + 12);
        entity.likeState = cursor.getInt(offset + 13);
    }

    @Override
    public final Long updateKeyAfterInsert(VideoExchangeDBEntity entity, long rowId) {
        // After an insert with a null _id for which SQLite returns row id 42, the entity's _id
        // becomes 42 and 42 is returned as its key.
        entity._id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(VideoExchangeDBEntity entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity._id : null;
    }

    @Override
    public final boolean hasKey(VideoExchangeDBEntity entity) {
        // False while _id is still null, that is, before an insert or a read has set it.
        return entity._id != null;
    }

    /** Gives each loaded or inserted entity this session, for its relations and update(). */
    @Override
    protected final void attachEntity(VideoExchangeDBEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
