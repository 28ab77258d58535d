/*
 * Maps VideoListEntity objects to and from rows of the VIDEO_LIST_ENTITY table for the greenDAO
 * AbstractDao base class. The Properties ordinals, the parameter indexes in both bindValues
 * methods and the cursor offsets in both readEntity methods describe the same 36-column order.
 * Writes go through bindValues, which turns each field into a statement parameter. Reads go
 * through readEntity, which turns each cursor column back into a field. The row key is the
 * nullable Long id in column "_id"; updateKeyAfterInsert copies the row id returned by an insert
 * back into the entity.
 */
package com.fentedex.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fentedex.baselib.entities.VideoListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument, Long, is the key type, so readKey, getKey and updateKeyAfterInsert all
 * return a boxed Long, and that Long may be null.
 */
public class VideoListEntityDao extends AbstractDao<VideoListEntity, Long> {

    /**
     * The same table name is written out again as a quoted literal in dropTable, so renaming the
     * table means changing both places.
     */
    public static final String TABLENAME = "VIDEO_LIST_ENTITY";

    /**
     * Properties of entity VideoListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its column ordinal. The ordinal is the cursor offset in readEntity
         * and is one less than the bind index in bindValues. For example, Title has ordinal 1, so
         * it is bound at index 2 and read from offset + 1. Id is the only property flagged as the
         * primary key, and its column is named "_id" rather than an upper-case form of the field
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property DramaContent = new Property(2, String.class, "dramaContent", false, "DRAMA_CONTENT");
        public final static Property Duration = new Property(3, String.class, "duration", false, "DURATION");
        public final static Property AddTime = new Property(4, String.class, "addTime", false, "ADD_TIME");
        public final static Property VideoTaskId = new Property(5, String.class, "videoTaskId", false, "VIDEO_TASK_ID");
        /**
         * Properties declared with a primitive type, such as int here, are always bound and read
         * without a null check. Properties declared with String or Long are skipped when null.
         */
        public final static Property LikeState = new Property(6, int.class, "likeState", false, "LIKE_STATE");
        public final static Property InVideoPath = new Property(7, String.class, "inVideoPath", false, "IN_VIDEO_PATH");
        public final static Property OutVideoPath = new Property(8, String.class, "outVideoPath", false, "OUT_VIDEO_PATH");
        /**
         * A boolean property is stored as an integer: bindValues writes 1 or 0, and readEntity
         * treats any non-zero value as true.
         */
        public final static Property BoardFail = new Property(9, boolean.class, "boardFail", false, "BOARD_FAIL");
        public final static Property ScriptType = new Property(10, int.class, "scriptType", false, "SCRIPT_TYPE");
        public final static Property ScriptMainKeywords = new Property(11, String.class, "scriptMainKeywords", false, "SCRIPT_MAIN_KEYWORDS");
        public final static Property Schedule = new Property(12, String.class, "schedule", false, "SCHEDULE");
        public final static Property Speed = new Property(13, String.class, "speed", false, "SPEED");
        public final static Property ServiceVideoUrl = new Property(14, String.class, "serviceVideoUrl", false, "SERVICE_VIDEO_URL");
        public final static Property ServiceVideoIsLoad = new Property(15, boolean.class, "serviceVideoIsLoad", false, "SERVICE_VIDEO_IS_LOAD");
        public final static Property ScheduleImgUrl = new Property(16, String.class, "scheduleImgUrl", false, "SCHEDULE_IMG_URL");
        public final static Property IntervalTime = new Property(17, String.class, "intervalTime", false, "INTERVAL_TIME");
        public final static Property UpdateTime = new Property(18, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property StoryboardImgListResps = new Property(19, String.class, "storyboardImgListResps", false, "STORYBOARD_IMG_LIST_RESPS");
        public final static Property IsOver = new Property(20, String.class, "isOver", false, "IS_OVER");
        public final static Property RetryNum = new Property(21, int.class, "retryNum", false, "RETRY_NUM");
        public final static Property VideoTypeId = new Property(22, int.class, "videoTypeId", false, "VIDEO_TYPE_ID");
        public final static Property SlowDecimalPoint = new Property(23, boolean.class, "slowDecimalPoint", false, "SLOW_DECIMAL_POINT");
        public final static Property VideoSize = new Property(24, int.class, "videoSize", false, "VIDEO_SIZE");
        /**
         * BgmEntityId and VoiceEntityId are primitive longs, so they are bound directly with
         * bindLong and read with getLong, with no null check.
         */
        public final static Property BgmEntityId = new Property(25, long.class, "bgmEntityId", false, "BGM_ENTITY_ID");
        public final static Property VoiceEntityId = new Property(26, long.class, "voiceEntityId", false, "VOICE_ENTITY_ID");
        public final static Property FailReason = new Property(27, String.class, "failReason", false, "FAIL_REASON");
        public final static Property IsFromAdjust = new Property(28, boolean.class, "isFromAdjust", false, "IS_FROM_ADJUST");
        public final static Property HideAdjustTime = new Property(29, String.class, "hideAdjustTime", false, "HIDE_ADJUST_TIME");
        public final static Property IsChangeStoryboardPic = new Property(30, boolean.class, "isChangeStoryboardPic", false, "IS_CHANGE_STORYBOARD_PIC");
        public final static Property ChangeSorts = new Property(31, String.class, "changeSorts", false, "CHANGE_SORTS");
        public final static Property Status = new Property(32, int.class, "status", false, "STATUS");
        public final static Property TargetSchedule = new Property(33, String.class, "targetSchedule", false, "TARGET_SCHEDULE");
        public final static Property TaskStatus = new Property(34, int.class, "taskStatus", false, "TASK_STATUS");
        /**
         * CanRetry has the highest ordinal, 35. A new column would need ordinal 36, bind index 37
         * and cursor offset + 36. It would also need a matching constructor argument and setter
         * call in each method below.
         */
        public final static Property CanRetry = new Property(35, int.class, "canRetry", false, "CAN_RETRY");
    }


    /**
     * Both arguments go unchanged to AbstractDao, which holds the table configuration and the
     * owning session.
     */
    public VideoListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // Because of IF EXISTS, the statement does nothing when the table is missing, so calling
        // it twice or on a fresh database does not fail.
        String sql = "DROP TABLE " + "IF EXISTS " + "\"VIDEO_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills the 36 parameters of a greenDAO statement from the entity. Parameter indexes are
     * 1-based and follow the Properties ordinals plus one. The bindings are cleared first because
     * a statement may be reused. Without the clear, a null field that is skipped below would keep
     * the previous entity's value instead of becoming NULL.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, VideoListEntity entity) {
        stmt.clearBindings();
 
        // When the id is null, parameter 1 stays NULL after clearBindings, so the row is written
        // without an explicit key value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String dramaContent = entity.getDramaContent();
        if (dramaContent != null) {
            stmt.bindString(3, dramaContent);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(4, duration);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(5, addTime);
        }
 
        String videoTaskId = entity.getVideoTaskId();
        if (videoTaskId != null) {
            stmt.bindString(6, videoTaskId);
        }
        // The int from getLikeState is widened to long for bindLong. Every primitive field is
        // bound this way, even when it is zero.
        stmt.bindLong(7, entity.getLikeState());
 
        String inVideoPath = entity.getInVideoPath();
        if (inVideoPath != null) {
            stmt.bindString(8, inVideoPath);
        }
 
        String outVideoPath = entity.getOutVideoPath();
        if (outVideoPath != null) {
            stmt.bindString(9, outVideoPath);
        }
        // True becomes 1L and false becomes 0L. readEntity reverses this with getShort(...) != 0.
        stmt.bindLong(10, entity.getBoardFail() ? 1L: 0L);
        stmt.bindLong(11, entity.getScriptType());
 
        String scriptMainKeywords = entity.getScriptMainKeywords();
        if (scriptMainKeywords != null) {
            stmt.bindString(12, scriptMainKeywords);
        }
 
        String schedule = entity.getSchedule();
        if (schedule != null) {
            stmt.bindString(13, schedule);
        }
 
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(14, speed);
        }
 
        String serviceVideoUrl = entity.getServiceVideoUrl();
        if (serviceVideoUrl != null) {
            stmt.bindString(15, serviceVideoUrl);
        }
        stmt.bindLong(16, entity.getServiceVideoIsLoad() ? 1L: 0L);
 
        String scheduleImgUrl = entity.getScheduleImgUrl();
        if (scheduleImgUrl != null) {
            stmt.bindString(17, scheduleImgUrl);
        }
 
        String intervalTime = entity.getIntervalTime();
        if (intervalTime != null) {
            stmt.bindString(18, intervalTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(19, updateTime);
        }
 
        String storyboardImgListResps = entity.getStoryboardImgListResps();
        if (storyboardImgListResps != null) {
            stmt.bindString(20, storyboardImgListResps);
        }
 
        String isOver = entity.getIsOver();
        if (isOver != null) {
            stmt.bindString(21, isOver);
        }
        stmt.bindLong(22, entity.getRetryNum());
        stmt.bindLong(23, entity.getVideoTypeId());
        stmt.bindLong(24, entity.getSlowDecimalPoint() ? 1L: 0L);
        stmt.bindLong(25, entity.getVideoSize());
        // Both entity-id fields are primitive longs, so they are always bound. A zero id is
        // written as 0 rather than NULL.
        stmt.bindLong(26, entity.getBgmEntityId());
        stmt.bindLong(27, entity.getVoiceEntityId());
 
        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(28, failReason);
        }
        stmt.bindLong(29, entity.getIsFromAdjust() ? 1L: 0L);
 
        String hideAdjustTime = entity.getHideAdjustTime();
        if (hideAdjustTime != null) {
            stmt.bindString(30, hideAdjustTime);
        }
        stmt.bindLong(31, entity.getIsChangeStoryboardPic() ? 1L: 0L);
 
        String changeSorts = entity.getChangeSorts();
        if (changeSorts != null) {
            stmt.bindString(32, changeSorts);
        }
        stmt.bindLong(33, entity.getStatus());
 
        String targetSchedule = entity.getTargetSchedule();
        if (targetSchedule != null) {
            stmt.bindString(34, targetSchedule);
        }
        stmt.bindLong(35, entity.getTaskStatus());
        // CanRetry fills the last parameter, 36, which matches the 36 Properties (ordinals 0 to
        // 35).
        stmt.bindLong(36, entity.getCanRetry());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for Android's native
     * SQLiteStatement. The index-to-field mapping must stay the same in both methods, or rows
     * written through one statement type would be read back into the wrong fields.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoListEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String dramaContent = entity.getDramaContent();
        if (dramaContent != null) {
            stmt.bindString(3, dramaContent);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(4, duration);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(5, addTime);
        }
 
        String videoTaskId = entity.getVideoTaskId();
        if (videoTaskId != null) {
            stmt.bindString(6, videoTaskId);
        }
        stmt.bindLong(7, entity.getLikeState());
 
        String inVideoPath = entity.getInVideoPath();
        if (inVideoPath != null) {
            stmt.bindString(8, inVideoPath);
        }
 
        String outVideoPath = entity.getOutVideoPath();
        if (outVideoPath != null) {
            stmt.bindString(9, outVideoPath);
        }
        stmt.bindLong(10, entity.getBoardFail() ? 1L: 0L);
        stmt.bindLong(11, entity.getScriptType());
 
        String scriptMainKeywords = entity.getScriptMainKeywords();
        if (scriptMainKeywords != null) {
            stmt.bindString(12, scriptMainKeywords);
        }
 
        String schedule = entity.getSchedule();
        if (schedule != null) {
            stmt.bindString(13, schedule);
        }
 
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(14, speed);
        }
 
        String serviceVideoUrl = entity.getServiceVideoUrl();
        if (serviceVideoUrl != null) {
            stmt.bindString(15, serviceVideoUrl);
        }
        stmt.bindLong(16, entity.getServiceVideoIsLoad() ? 1L: 0L);
 
        String scheduleImgUrl = entity.getScheduleImgUrl();
        if (scheduleImgUrl != null) {
            stmt.bindString(17, scheduleImgUrl);
        }
 
        String intervalTime = entity.getIntervalTime();
        if (intervalTime != null) {
            stmt.bindString(18, intervalTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(19, updateTime);
        }
 
        String storyboardImgListResps = entity.getStoryboardImgListResps();
        if (storyboardImgListResps != null) {
            stmt.bindString(20, storyboardImgListResps);
        }
 
        String isOver = entity.getIsOver();
        if (isOver != null) {
            stmt.bindString(21, isOver);
        }
        stmt.bindLong(22, entity.getRetryNum());
        stmt.bindLong(23, entity.getVideoTypeId());
        stmt.bindLong(24, entity.getSlowDecimalPoint() ? 1L: 0L);
        stmt.bindLong(25, entity.getVideoSize());
        stmt.bindLong(26, entity.getBgmEntityId());
        stmt.bindLong(27, entity.getVoiceEntityId());
 
        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(28, failReason);
        }
        stmt.bindLong(29, entity.getIsFromAdjust() ? 1L: 0L);
 
        String hideAdjustTime = entity.getHideAdjustTime();
        if (hideAdjustTime != null) {
            stmt.bindString(30, hideAdjustTime);
        }
        stmt.bindLong(31, entity.getIsChangeStoryboardPic() ? 1L: 0L);
 
        String changeSorts = entity.getChangeSorts();
        if (changeSorts != null) {
            stmt.bindString(32, changeSorts);
        }
        stmt.bindLong(33, entity.getStatus());
 
        String targetSchedule = entity.getTargetSchedule();
        if (targetSchedule != null) {
            stmt.bindString(34, targetSchedule);
        }
        stmt.bindLong(35, entity.getTaskStatus());
        stmt.bindLong(36, entity.getCanRetry());
    }

    /**
     * The offset is the index of this entity's first column in the cursor row, which need not be
     * 0. The key is read from offset + 0, and SQL NULL gives a null Long rather than 0.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 36 columns that start at the given offset. The arguments are
     * passed positionally, so their order must match the VideoListEntity constructor's parameter
     * order as well as the column ordinals.
     */
    @Override
    public final VideoListEntity readEntity(Cursor cursor, int offset) {
        // Columns backed by String or Long are checked with isNull so that SQL NULL becomes Java
        // null. Primitive columns are read directly with getInt, getLong or getShort, with no
        // isNull check.
        VideoListEntity entity = new VideoListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dramaContent
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // addTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoTaskId
            cursor.getInt(offset + 6), // likeState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // inVideoPath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // outVideoPath
            cursor.getShort(offset + 9) != 0, // boardFail
            cursor.getInt(offset + 10), // scriptType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // scriptMainKeywords
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // schedule
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // speed
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // serviceVideoUrl
            cursor.getShort(offset + 15) != 0, // serviceVideoIsLoad
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scheduleImgUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // intervalTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // updateTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // storyboardImgListResps
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // isOver
            cursor.getInt(offset + 21), // retryNum
            cursor.getInt(offset + 22), // videoTypeId
            cursor.getShort(offset + 23) != 0, // slowDecimalPoint
            cursor.getInt(offset + 24), // videoSize
            cursor.getLong(offset + 25), // bgmEntityId
            cursor.getLong(offset + 26), // voiceEntityId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // failReason
            cursor.getShort(offset + 28) != 0, // isFromAdjust
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // hideAdjustTime
            cursor.getShort(offset + 30) != 0, // isChangeStoryboardPic
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // changeSorts
            cursor.getInt(offset + 32), // status
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // targetSchedule
            cursor.getInt(offset + 34), // taskStatus
            cursor.getInt(offset + 35) // canRetry
        );
        // The entity returned here is fully populated from the row and carries its key. A row
        // whose _id is NULL gives an entity with a null id.
        return entity;
    }
     
    /**
     * Refills an existing entity from the cursor instead of creating a new one. Every field is
     * set, including the id, so no value from the entity's earlier state survives. The offsets and
     * conversions are the same as in the constructing readEntity above.
     */
    @Override
    public final void readEntity(Cursor cursor, VideoListEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDramaContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoTaskId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLikeState(cursor.getInt(offset + 6));
        entity.setInVideoPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOutVideoPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getShort(...) != 0 turns a stored 1 into true and a stored 0 into false, the reverse of
        // the 1L : 0L binding.
        entity.setBoardFail(cursor.getShort(offset + 9) != 0);
        entity.setScriptType(cursor.getInt(offset + 10));
        entity.setScriptMainKeywords(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSchedule(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSpeed(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setServiceVideoUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setServiceVideoIsLoad(cursor.getShort(offset + 15) != 0);
        entity.setScheduleImgUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIntervalTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdateTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStoryboardImgListResps(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsOver(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRetryNum(cursor.getInt(offset + 21));
        entity.setVideoTypeId(cursor.getInt(offset + 22));
        entity.setSlowDecimalPoint(cursor.getShort(offset + 23) != 0);
        entity.setVideoSize(cursor.getInt(offset + 24));
        // The two entity-id columns are read as primitive longs, with no isNull check, matching
        // the way bindValues always binds them.
        entity.setBgmEntityId(cursor.getLong(offset + 25));
        entity.setVoiceEntityId(cursor.getLong(offset + 26));
        entity.setFailReason(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIsFromAdjust(cursor.getShort(offset + 28) != 0);
        entity.setHideAdjustTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIsChangeStoryboardPic(cursor.getShort(offset + 30) != 0);
        entity.setChangeSorts(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setStatus(cursor.getInt(offset + 32));
        entity.setTargetSchedule(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTaskStatus(cursor.getInt(offset + 34));
        // CanRetry at offset + 35 is the last column read. It lines up with bind index 36 and with
        // ordinal 35 in Properties.
        entity.setCanRetry(cursor.getInt(offset + 35));
     }
    
    /**
     * Stores the row id produced by an insert as the entity's key and returns it boxed. For
     * example, rowId 42 sets the id to 42 and returns 42. After this, hasKey reports true for the
     * entity.
     */
    @Override
    public final Long updateKeyAfterInsert(VideoListEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * This method is null-tolerant: a null entity yields a null key rather than an exception. A
     * non-null entity whose id has not been set also yields null.
     */
    @Override
    public final Long getKey(VideoListEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this method calls getId() with no null check, so the caller must pass a
     * non-null entity. The result is false until the id is set, either by a setter or by
     * updateKeyAfterInsert.
     */
    @Override
    public final boolean hasKey(VideoListEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that VideoListEntity objects can be changed in place, for
     * example by the readEntity overload that refills an existing instance.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
