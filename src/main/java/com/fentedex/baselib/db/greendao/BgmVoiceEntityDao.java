/*
 * Maps BgmVoiceEntity objects to rows of one SQLite table through greenDAO's AbstractDao. The
 * static createTable and dropTable manage the schema, bindValues copies the sixteen fields into
 * statement slots 1 to 16, and the readEntity methods and readKey pull them back from a cursor
 * starting at a caller-given offset. The nullable Long _id is the row key, kept in step with
 * SQLite's rowid by updateKeyAfterInsert. Column order must agree across Properties, createTable,
 * both bindValues and both readEntity methods, so a new column needs all six edited.
 */
package com.fentedex.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fentedex.baselib.entities.BgmVoiceEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BGM_VOICE_ENTITY".
 */
public class BgmVoiceEntityDao extends AbstractDao<BgmVoiceEntity, Long> {

    /**
     * Must equal the quoted table name in the createTable and dropTable SQL; renaming the table
     * means changing all three strings.
     */
    public static final String TABLENAME = "BGM_VOICE_ENTITY";

    /**
     * Properties of entity BgmVoiceEntity. The first argument is the column ordinal: bound at
     * ordinal + 1, read at offset + ordinal.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true); it maps to column
         * "_id", while the Id property at ordinal 8 is an ordinary NOT NULL column named "ID" with
         * no key role.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property AudioType = new Property(2, String.class, "audioType", false, "AUDIO_TYPE");
        public final static Property AudioUrl = new Property(3, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property BriefIntroduction = new Property(4, String.class, "briefIntroduction", false, "BRIEF_INTRODUCTION");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        /**
         * Primitive int and boolean properties map to NOT NULL columns, because a primitive field
         * has no null to store; String and Long properties map to nullable columns.
         */
        public final static Property Duration = new Property(6, int.class, "duration", false, "DURATION");
        public final static Property Icon = new Property(7, String.class, "icon", false, "ICON");
        public final static Property Id = new Property(8, int.class, "id", false, "ID");
        public final static Property IsRecommend = new Property(9, int.class, "isRecommend", false, "IS_RECOMMEND");
        /**
         * Stored as an INTEGER column; bindValues writes 1 or 0 and readEntity turns any nonzero
         * value back into true.
         */
        public final static Property IsPlay = new Property(10, boolean.class, "isPlay", false, "IS_PLAY");
        public final static Property ScriptContent = new Property(11, String.class, "scriptContent", false, "SCRIPT_CONTENT");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property SpeechPitch = new Property(13, String.class, "speechPitch", false, "SPEECH_PITCH");
        public final static Property SpeechEmotion = new Property(14, String.class, "speechEmotion", false, "SPEECH_EMOTION");
        public final static Property SpeechSpeed = new Property(15, String.class, "speechSpeed", false, "SPEECH_SPEED");
    }

    public BgmVoiceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS and does nothing on an
        // existing table; with false, SQLite rejects the statement when the table is already
        // there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the rowid and a NULL
        // bound at insert makes SQLite pick the next value, never reusing one from a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"BGM_VOICE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE," + // 0: _id
                "\"TYPE\" TEXT," + // 1: type
                "\"AUDIO_TYPE\" TEXT," + // 2: audioType
                "\"AUDIO_URL\" TEXT," + // 3: audioUrl
                "\"BRIEF_INTRODUCTION\" TEXT," + // 4: briefIntroduction
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"DURATION\" INTEGER NOT NULL," + // 6: duration
                "\"ICON\" TEXT," + // 7: icon
                "\"ID\" INTEGER NOT NULL," + // 8: id
                "\"IS_RECOMMEND\" INTEGER NOT NULL," + // 9: isRecommend
                "\"IS_PLAY\" INTEGER NOT NULL," + // 10: isPlay
                "\"SCRIPT_CONTENT\" TEXT," + // 11: scriptContent
                "\"STATUS\" INTEGER NOT NULL," + // 12: status
                "\"SPEECH_PITCH\" TEXT," + // 13: speechPitch
                "\"SPEECH_EMOTION\" TEXT," + // 14: speechEmotion
                "\"SPEECH_SPEED\" TEXT);"); // 15: speechSpeed
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(Database db) {
        // IF EXISTS turns this into a no-op when the table is missing; when present, every stored
        // row is discarded with it.
        db.execSQL("DROP TABLE IF EXISTS \"BGM_VOICE_ENTITY\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BgmVoiceEntity entity) {
        // Null String fields skip their bind call, so clearing first makes each skipped slot NULL
        // instead of whatever a reused statement held from the previous entity.
        stmt.clearBindings();
        Long _id = entity._id;
        // A null _id leaves slot 1 NULL, so an insert gets a fresh key from SQLite that
        // updateKeyAfterInsert then copies back; a set _id writes that exact row key.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String type = entity.type;
        if (type != null) {
            stmt.bindString(2, type);
        }
        String audioType = entity.audioType;
        if (audioType != null) {
            stmt.bindString(3, audioType);
        }
        String audioUrl = entity.audioUrl;
        if (audioUrl != null) {
            stmt.bindString(4, audioUrl);
        }
        String briefIntroduction = entity.briefIntroduction;
        if (briefIntroduction != null) {
            stmt.bindString(5, briefIntroduction);
        }
        String description = entity.description;
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.duration);
        String icon = entity.icon;
        if (icon != null) {
            stmt.bindString(8, icon);
        }
        // This is the entity's id field, bound to column ID at slot 9, not the _id row key in slot
        // 1.
        stmt.bindLong(9, entity.id);
        stmt.bindLong(10, entity.isRecommend);
        // Booleans become 1L or 0L because SQLite has no boolean type; readEntity reverses this
        // with getShort(...) != 0.
        stmt.bindLong(11, entity.isPlay ? 1L : 0L);
        String scriptContent = entity.scriptContent;
        if (scriptContent != null) {
            stmt.bindString(12, scriptContent);
        }
        stmt.bindLong(13, entity.status);
        String speechPitch = entity.speechPitch;
        if (speechPitch != null) {
            stmt.bindString(14, speechPitch);
        }
        String speechEmotion = entity.speechEmotion;
        if (speechEmotion != null) {
            stmt.bindString(15, speechEmotion);
        }
        String speechSpeed = entity.speechSpeed;
        if (speechSpeed != null) {
            stmt.bindString(16, speechSpeed);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version but on the platform SQLiteStatement; the two
     * bodies must stay identical or rows written through one path would differ from the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BgmVoiceEntity entity) {
        stmt.clearBindings();
        Long _id = entity._id;
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String type = entity.type;
        if (type != null) {
            stmt.bindString(2, type);
        }
        String audioType = entity.audioType;
        if (audioType != null) {
            stmt.bindString(3, audioType);
        }
        String audioUrl = entity.audioUrl;
        if (audioUrl != null) {
            stmt.bindString(4, audioUrl);
        }
        String briefIntroduction = entity.briefIntroduction;
        if (briefIntroduction != null) {
            stmt.bindString(5, briefIntroduction);
        }
        String description = entity.description;
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.duration);
        String icon = entity.icon;
        if (icon != null) {
            stmt.bindString(8, icon);
        }
        stmt.bindLong(9, entity.id);
        stmt.bindLong(10, entity.isRecommend);
        stmt.bindLong(11, entity.isPlay ? 1L : 0L);
        String scriptContent = entity.scriptContent;
        if (scriptContent != null) {
            stmt.bindString(12, scriptContent);
        }
        stmt.bindLong(13, entity.status);
        String speechPitch = entity.speechPitch;
        if (speechPitch != null) {
            stmt.bindString(14, speechPitch);
        }
        String speechEmotion = entity.speechEmotion;
        if (speechEmotion != null) {
            stmt.bindString(15, speechEmotion);
        }
        String speechSpeed = entity.speechSpeed;
        if (speechSpeed != null) {
            stmt.bindString(16, speechSpeed);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity, found at offset + 0; the offset lets the
        // entity's columns start partway into a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final BgmVoiceEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order, which matches the ordinals; nullable
        // columns go through isNull so an SQL NULL becomes a Java null, while NOT NULL columns are
        // read directly. With offset 3, for example, icon comes from cursor column 10.
        return new BgmVoiceEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // audioType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // audioUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // briefIntroduction
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
                cursor.getInt(offset + 6), // duration
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // icon
                cursor.getInt(offset + 8), // id
                cursor.getInt(offset + 9), // isRecommend
                cursor.getShort(offset + 10) != 0, // isPlay
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // scriptContent
                cursor.getInt(offset + 12), // status
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // speechPitch
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // speechEmotion
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // speechSpeed
        );
    }

    @Override
    public final void readEntity(Cursor cursor, BgmVoiceEntity entity, int offset) {
        // Refreshes an existing instance in place; every field is overwritten, so a NULL column
        // sets the field to null rather than keeping the old value.
        entity._id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.type = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.audioType = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.audioUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.briefIntroduction = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.description = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.duration = cursor.getInt(offset + 6);
        entity.icon = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.id = cursor.getInt(offset + 8);
        entity.isRecommend = cursor.getInt(offset + 9);
        entity.isPlay = cursor.getShort(offset + 10) != 0;
        entity.scriptContent = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.status = cursor.getInt(offset + 12);
        entity.speechPitch = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.speechEmotion = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.speechSpeed = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
    }

    @Override
    public final Long updateKeyAfterInsert(BgmVoiceEntity entity, long rowId) {
        // Called with the rowid of an insert; writing it into _id makes getKey return it and
        // hasKey report true from then on, and the same value is returned boxed.
        entity._id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(BgmVoiceEntity entity) {
        return entity != null ? entity._id : null;
    }

    @Override
    public final boolean hasKey(BgmVoiceEntity entity) {
        // False while _id is null, as for an entity built in memory and not yet inserted.
        return entity._id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells the base class that loaded entities may be refreshed in place,
        // which the three-argument readEntity provides.
        return true;
    }

}
