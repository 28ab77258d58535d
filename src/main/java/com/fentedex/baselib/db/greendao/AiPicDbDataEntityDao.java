/*
 * Maps AiPicDbDataEntity objects to rows of the AI_PIC_DB_DATA_ENTITY SQLite table for greenDAO's
 * AbstractDao. Each Property ordinal fixes a column's position, and that position must match
 * across createTable, both bindValues overloads (as ordinal plus one) and both readEntity methods
 * (as cursor offset plus ordinal). Writes go from the entity through bindValues into a prepared
 * statement; reads go from a cursor through readEntity back into an entity. After an insert,
 * updateKeyAfterInsert copies the row id into the entity's nullable Long _id, which is the key
 * that getKey and hasKey report.
 */
package com.fentedex.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fentedex.baselib.entities.AiPicDbDataEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AiPicDbDataEntityDao extends AbstractDao<AiPicDbDataEntity, Long> {

    /**
     * Must equal the quoted table name written literally in createTable and dropTable; renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "AI_PIC_DB_DATA_ENTITY";

    /**
     * Properties of entity AiPicDbDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make this the primary key; its column name stays lowercase
         * "_id", unlike the upper-case names of the other columns.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property PromptId = new Property(1, long.class, "promptId", false, "PROMPT_ID");
        public final static Property DataType = new Property(2, int.class, "dataType", false, "DATA_TYPE");
        public final static Property TalkId = new Property(3, String.class, "talkId", false, "TALK_ID");
        public final static Property PicBornState = new Property(4, int.class, "picBornState", false, "PIC_BORN_STATE");
        /**
         * Boolean properties are stored as INTEGER columns holding 1 or 0, as bindValues writes
         * them and readEntity reads them back.
         */
        public final static Property IsPicIllegal = new Property(5, boolean.class, "isPicIllegal", false, "IS_PIC_ILLEGAL");
        public final static Property IsPromptIllegal = new Property(6, boolean.class, "isPromptIllegal", false, "IS_PROMPT_ILLEGAL");
        public final static Property IsClipMark = new Property(7, boolean.class, "isClipMark", false, "IS_CLIP_MARK");
        public final static Property IllegalAnswer = new Property(8, String.class, "illegalAnswer", false, "ILLEGAL_ANSWER");
        public final static Property PicFilePath = new Property(9, String.class, "picFilePath", false, "PIC_FILE_PATH");
        public final static Property PictureModelCode = new Property(10, String.class, "pictureModelCode", false, "PICTURE_MODEL_CODE");
        public final static Property PictureWidth = new Property(11, int.class, "pictureWidth", false, "PICTURE_WIDTH");
        public final static Property PictureHeight = new Property(12, int.class, "pictureHeight", false, "PICTURE_HEIGHT");
        public final static Property SizeRatio = new Property(13, String.class, "sizeRatio", false, "SIZE_RATIO");
        public final static Property PicBase64 = new Property(14, String.class, "picBase64", false, "PIC_BASE64");
        public final static Property PicPikPrompt = new Property(15, String.class, "picPikPrompt", false, "PIC_PIK_PROMPT");
        public final static Property PicPikEnPrompt = new Property(16, String.class, "picPikEnPrompt", false, "PIC_PIK_EN_PROMPT");
        public final static Property IsCheckChose = new Property(17, boolean.class, "isCheckChose", false, "IS_CHECK_CHOSE");
        public final static Property LikeType = new Property(18, int.class, "likeType", false, "LIKE_TYPE");
        public final static Property ImgType = new Property(19, int.class, "imgType", false, "IMG_TYPE");
        public final static Property TaskId = new Property(20, String.class, "taskId", false, "TASK_ID");
    }


    /**
     * Hands the DAO config and the owning session to AbstractDao, which uses them to run the
     * statements this class binds.
     */
    public AiPicDbDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it on a database that already has the table does nothing; with false, SQLite rejects the
        // statement if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in ordinal order. Primitive fields are INTEGER NOT NULL, String fields
        // are nullable TEXT, and _id uses AUTOINCREMENT so SQLite assigns it when the insert
        // leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AI_PIC_DB_DATA_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: _id
                "\"PROMPT_ID\" INTEGER NOT NULL ," + // 1: promptId
                "\"DATA_TYPE\" INTEGER NOT NULL ," + // 2: dataType
                "\"TALK_ID\" TEXT," + // 3: talkId
                "\"PIC_BORN_STATE\" INTEGER NOT NULL ," + // 4: picBornState
                "\"IS_PIC_ILLEGAL\" INTEGER NOT NULL ," + // 5: isPicIllegal
                "\"IS_PROMPT_ILLEGAL\" INTEGER NOT NULL ," + // 6: isPromptIllegal
                "\"IS_CLIP_MARK\" INTEGER NOT NULL ," + // 7: isClipMark
                "\"ILLEGAL_ANSWER\" TEXT," + // 8: illegalAnswer
                "\"PIC_FILE_PATH\" TEXT," + // 9: picFilePath
                "\"PICTURE_MODEL_CODE\" TEXT," + // 10: pictureModelCode
                "\"PICTURE_WIDTH\" INTEGER NOT NULL ," + // 11: pictureWidth
                "\"PICTURE_HEIGHT\" INTEGER NOT NULL ," + // 12: pictureHeight
                "\"SIZE_RATIO\" TEXT," + // 13: sizeRatio
                "\"PIC_BASE64\" TEXT," + // 14: picBase64
                "\"PIC_PIK_PROMPT\" TEXT," + // 15: picPikPrompt
                "\"PIC_PIK_EN_PROMPT\" TEXT," + // 16: picPikEnPrompt
                "\"IS_CHECK_CHOSE\" INTEGER NOT NULL ," + // 17: isCheckChose
                "\"LIKE_TYPE\" INTEGER NOT NULL ," + // 18: likeType
                "\"IMG_TYPE\" INTEGER NOT NULL ," + // 19: imgType
                "\"TASK_ID\" TEXT);"); // 20: taskId
    }

    /**
     * Drops the underlying database table if it exists.
     */
    public static void dropTable(Database db) {
        // IF EXISTS makes dropping a table that was never created a no-op instead of an SQL error.
        String sql = "DROP TABLE " + "IF EXISTS " + "\"AI_PIC_DB_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AiPicDbDataEntity entity) {
        // Clearing is required because null Strings are skipped rather than bound; without it a
        // reused statement would keep the previous entity's value for that parameter. Cleared
        // parameters are written as NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null id leaves parameter 1 as NULL, so on insert SQLite generates the key; a set id
        // writes that exact key.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Statement parameters are 1-based while Property ordinals are 0-based, so each index is
        // ordinal plus one: PromptId, ordinal 1, binds to parameter 2.
        stmt.bindLong(2, entity.getPromptId());
        stmt.bindLong(3, entity.getDataType());

        String talkId = entity.getTalkId();
        if (talkId != null) {
            stmt.bindString(4, talkId);
        }
        stmt.bindLong(5, entity.getPicBornState());
        // Each boolean becomes 1L or 0L, matching the INTEGER NOT NULL column; readEntity turns
        // any non-zero value back into true.
        stmt.bindLong(6, entity.getIsPicIllegal() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsPromptIllegal() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsClipMark() ? 1L : 0L);

        String illegalAnswer = entity.getIllegalAnswer();
        if (illegalAnswer != null) {
            stmt.bindString(9, illegalAnswer);
        }

        String picFilePath = entity.getPicFilePath();
        if (picFilePath != null) {
            stmt.bindString(10, picFilePath);
        }

        String pictureModelCode = entity.getPictureModelCode();
        if (pictureModelCode != null) {
            stmt.bindString(11, pictureModelCode);
        }
        // Width and height are int values widened to long for bindLong; they are bound
        // unconditionally because their columns are NOT NULL.
        stmt.bindLong(12, entity.getPictureWidth());
        stmt.bindLong(13, entity.getPictureHeight());

        String sizeRatio = entity.getSizeRatio();
        if (sizeRatio != null) {
            stmt.bindString(14, sizeRatio);
        }

        String picBase64 = entity.getPicBase64();
        if (picBase64 != null) {
            stmt.bindString(15, picBase64);
        }

        String picPikPrompt = entity.getPicPikPrompt();
        if (picPikPrompt != null) {
            stmt.bindString(16, picPikPrompt);
        }

        String picPikEnPrompt = entity.getPicPikEnPrompt();
        if (picPikEnPrompt != null) {
            stmt.bindString(17, picPikEnPrompt);
        }
        // IsCheckChose, ordinal 17, goes to parameter 18, following the same ordinal-plus-one rule
        // as the earlier booleans.
        stmt.bindLong(18, entity.getIsCheckChose() ? 1L : 0L);
        stmt.bindLong(19, entity.getLikeType());
        stmt.bindLong(20, entity.getImgType());

        String taskId = entity.getTaskId();
        if (taskId != null) {
            // TaskId is ordinal 20, so it binds to parameter 21, the last one; the insert
            // statement must have 21 placeholders for this to line up.
            stmt.bindString(21, taskId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the two
     * bodies must be changed together or the two statement paths would write different columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AiPicDbDataEntity entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getPromptId());
        stmt.bindLong(3, entity.getDataType());

        String talkId = entity.getTalkId();
        if (talkId != null) {
            stmt.bindString(4, talkId);
        }
        stmt.bindLong(5, entity.getPicBornState());
        stmt.bindLong(6, entity.getIsPicIllegal() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsPromptIllegal() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsClipMark() ? 1L : 0L);

        String illegalAnswer = entity.getIllegalAnswer();
        if (illegalAnswer != null) {
            stmt.bindString(9, illegalAnswer);
        }

        String picFilePath = entity.getPicFilePath();
        if (picFilePath != null) {
            stmt.bindString(10, picFilePath);
        }

        String pictureModelCode = entity.getPictureModelCode();
        if (pictureModelCode != null) {
            stmt.bindString(11, pictureModelCode);
        }
        stmt.bindLong(12, entity.getPictureWidth());
        stmt.bindLong(13, entity.getPictureHeight());

        String sizeRatio = entity.getSizeRatio();
        if (sizeRatio != null) {
            stmt.bindString(14, sizeRatio);
        }

        String picBase64 = entity.getPicBase64();
        if (picBase64 != null) {
            stmt.bindString(15, picBase64);
        }

        String picPikPrompt = entity.getPicPikPrompt();
        if (picPikPrompt != null) {
            stmt.bindString(16, picPikPrompt);
        }

        String picPikEnPrompt = entity.getPicPikEnPrompt();
        if (picPikEnPrompt != null) {
            stmt.bindString(17, picPikEnPrompt);
        }
        stmt.bindLong(18, entity.getIsCheckChose() ? 1L : 0L);
        stmt.bindLong(19, entity.getLikeType());
        stmt.bindLong(20, entity.getImgType());

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(21, taskId);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns begin, which is non-zero
        // when the row comes from a query that puts other columns first; the key sits at offset
        // plus 0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final AiPicDbDataEntity readEntity(Cursor cursor, int offset) {
        // Cursor index is offset plus ordinal, and the argument order must match the entity
        // constructor's parameter order. Nullable TEXT and the _id column check isNull first; NOT
        // NULL columns are read directly.
        AiPicDbDataEntity entity = new AiPicDbDataEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getLong(offset + 1), // promptId
                cursor.getInt(offset + 2), // dataType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // talkId
                cursor.getInt(offset + 4), // picBornState
                cursor.getShort(offset + 5) != 0, // isPicIllegal
                cursor.getShort(offset + 6) != 0, // isPromptIllegal
                cursor.getShort(offset + 7) != 0, // isClipMark
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // illegalAnswer
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // picFilePath
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pictureModelCode
                cursor.getInt(offset + 11), // pictureWidth
                cursor.getInt(offset + 12), // pictureHeight
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sizeRatio
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // picBase64
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // picPikPrompt
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // picPikEnPrompt
                cursor.getShort(offset + 17) != 0, // isCheckChose
                cursor.getInt(offset + 18), // likeType
                cursor.getInt(offset + 19), // imgType
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // taskId
        );
        // A new entity is returned for each row; the overload below fills an existing instance
        // instead.
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, AiPicDbDataEntity entity, int offset) {
        // Overwrites every field of an entity the caller already holds with the row at this
        // offset, using the same index rules as the constructor-based readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPromptId(cursor.getLong(offset + 1));
        entity.setDataType(cursor.getInt(offset + 2));
        entity.setTalkId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicBornState(cursor.getInt(offset + 4));
        // getShort(...) != 0 turns the stored 1 or 0 into a boolean; any non-zero value reads as
        // true.
        entity.setIsPicIllegal(cursor.getShort(offset + 5) != 0);
        entity.setIsPromptIllegal(cursor.getShort(offset + 6) != 0);
        entity.setIsClipMark(cursor.getShort(offset + 7) != 0);
        entity.setIllegalAnswer(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPicFilePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPictureModelCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPictureWidth(cursor.getInt(offset + 11));
        entity.setPictureHeight(cursor.getInt(offset + 12));
        entity.setSizeRatio(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPicBase64(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPicPikPrompt(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPicPikEnPrompt(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsCheckChose(cursor.getShort(offset + 17) != 0);
        entity.setLikeType(cursor.getInt(offset + 18));
        entity.setImgType(cursor.getInt(offset + 19));
        // TaskId is read from offset plus 20, the same last column that bindValues writes as
        // parameter 21.
        entity.setTaskId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    @Override
    public final Long updateKeyAfterInsert(AiPicDbDataEntity entity, long rowId) {
        // Writing the generated row id back into the entity means hasKey then returns true and
        // later updates or deletes target this row; for example, an insert that gets row id 42
        // leaves get_id() returning 42.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public final Long getKey(AiPicDbDataEntity entity) {
        // A null entity yields a null key here instead of a dereference.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(AiPicDbDataEntity entity) {
        // An entity counts as having a key exactly when _id is non-null, which is the case after
        // updateKeyAfterInsert or when the id was set before saving.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao accept update calls for this entity type.
        return true;
    }

}
