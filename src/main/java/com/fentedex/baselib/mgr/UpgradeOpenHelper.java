/*
 * Upgrades the greenDAO database by running one set of table creations and rebuilds, chosen by the
 * target version. Each rebuild goes through DbMigrationHelper, which copies a table aside,
 * recreates it with its current schema and copies the shared columns back. Tables new in a version
 * are created with IF NOT EXISTS before the existing ones are rebuilt.
 */
package com.fentedex.baselib.mgr;

import android.app.Application;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.db.greendao.AiPicDbDataEntityDao;
import com.fentedex.baselib.db.greendao.BgmVoiceEntityDao;
import com.fentedex.baselib.db.greendao.CropImageEntityDao;
import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.db.greendao.StoryboardModifyTaskEntityDao;
import com.fentedex.baselib.db.greendao.StoryboardPictureEntityDao;
import com.fentedex.baselib.db.greendao.VideoListEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public final class UpgradeOpenHelper extends DaoMaster.OpenHelper {
    public UpgradeOpenHelper(Application context) {
        super(context);
    }

    /**
     * Only the branch whose number equals newVersion runs, whatever oldVersion is; for example,
     * going from 1 to 4 runs only the version 4 steps. Those steps still leave every rebuilt table
     * present, because their migrators create missing tables first, except VIDEO_LIST_ENTITY,
     * which must already exist. A newVersion outside 2 to 8 does nothing.
     */
    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        AppLogger.logDebug("devmeng database onUpgrade 数据库升级 旧版本 = " + oldVersion);
        AppLogger.logDebug("devmeng database onUpgrade 数据库升级 新版本 = " + newVersion);

        // oldVersion < newVersion is tested in every branch, so a call with an equal or higher old
        // version matches none of them.
        if(oldVersion < newVersion && newVersion == 2){
            AppLogger.logDebug("devmeng database onUpgrade 数据库 执行升级");

            //新增表
            AiPicDbDataEntityDao.createTable(db,true);
            BgmVoiceEntityDao.createTable(db,true);
            // VIDEO_LIST_ENTITY is rebuilt to the schema hard-coded in migrateVideoListEntity,
            // keeping its rows and any columns that still exist.
            DbMigrationHelper.migrateVideoListEntity(db, VideoListEntityDao.class);
        }else if(oldVersion < newVersion && newVersion == 3){
            //新增表
            StoryboardPictureEntityDao.createTable(db,true);
            StoryboardModifyTaskEntityDao.createTable(db,true);

            // These rebuilds create their table first when it is missing, which covers a database
            // that never ran the version 2 steps.
            DbMigrationHelper.migrateAiPicDbDataEntity(db, AiPicDbDataEntityDao.class);
            DbMigrationHelper.migrateBgmVoiceEntity(db, BgmVoiceEntityDao.class);
            DbMigrationHelper.migrateVideoListEntity(db, VideoListEntityDao.class);
        }else if(oldVersion < newVersion && newVersion == 4){

            //修改表
            DbMigrationHelper.migrateStoryboardPictureEntity(db, StoryboardPictureEntityDao.class);
            DbMigrationHelper.migrateStoryboardModifyTaskEntity(db, StoryboardModifyTaskEntityDao.class);
            DbMigrationHelper.migrateAiPicDbDataEntity(db, AiPicDbDataEntityDao.class);
            DbMigrationHelper.migrateBgmVoiceEntity(db, BgmVoiceEntityDao.class);
            DbMigrationHelper.migrateVideoListEntity(db, VideoListEntityDao.class);
        }else if(oldVersion < newVersion && newVersion == 5){
            //修改表
            DbMigrationHelper.migrateStoryboardPictureEntity(db, StoryboardPictureEntityDao.class);
            DbMigrationHelper.migrateStoryboardModifyTaskEntity(db, StoryboardModifyTaskEntityDao.class);
            DbMigrationHelper.migrateAiPicDbDataEntity(db, AiPicDbDataEntityDao.class);
            DbMigrationHelper.migrateBgmVoiceEntity(db, BgmVoiceEntityDao.class);
            DbMigrationHelper.migrateVideoListEntity(db, VideoListEntityDao.class);
        }else if(oldVersion < newVersion && newVersion == 6){
            //新增表
            CropImageEntityDao.createTable(db,true);
            //修改表
            DbMigrationHelper.migrateStoryboardPictureEntity(db, StoryboardPictureEntityDao.class);
            // CROP_IMAGE_ENTITY, created just above, is not rebuilt until version 7. The other
            // five tables get the same rebuilds as in version 4.
            DbMigrationHelper.migrateStoryboardModifyTaskEntity(db, StoryboardModifyTaskEntityDao.class);
            DbMigrationHelper.migrateAiPicDbDataEntity(db, AiPicDbDataEntityDao.class);
            DbMigrationHelper.migrateBgmVoiceEntity(db, BgmVoiceEntityDao.class);
            DbMigrationHelper.migrateVideoListEntity(db, VideoListEntityDao.class);
        }else if(oldVersion < newVersion && newVersion == 7) {
            //修改表
            DbMigrationHelper.migrateStoryboardPictureEntity(db, StoryboardPictureEntityDao.class);
            DbMigrationHelper.migrateStoryboardModifyTaskEntity(db, StoryboardModifyTaskEntityDao.class);
            DbMigrationHelper.migrateAiPicDbDataEntity(db, AiPicDbDataEntityDao.class);
            DbMigrationHelper.migrateBgmVoiceEntity(db, BgmVoiceEntityDao.class);
            DbMigrationHelper.migrateVideoListEntity(db, VideoListEntityDao.class);

            // CROP_IMAGE_ENTITY is rebuilt inline in the same order the DbMigrationHelper
            // migrators use: create, copy to CROP_IMAGE_ENTITY_TEMP, drop, recreate, copy back.
            // Dropping before the copy would lose the rows.
            Class<? extends AbstractDao<?, ?>>[] daoClasses = new Class[]{CropImageEntityDao.class};

            // Creating the table if absent gives migrateTable something to copy from when version
            // 6 was skipped.
            CropImageEntityDao.createTable(db,true);

            DbMigrationHelper.migrateTable(db, daoClasses);

            // Must come before the CREATE IF NOT EXISTS below, or the old layout would be kept.
            CropImageEntityDao.dropTable(db);

            String createTableStr = "CREATE TABLE IF NOT EXISTS \"CROP_IMAGE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"SOURCE_IMG_PATH\" TEXT,\"CROP_IMG_PATH\" TEXT,\"CROP_LEFT\" INTEGER DEFAULT 0 ,\"CROP_TOP\" INTEGER DEFAULT 0 ,\"CROP_RIGHT\" INTEGER DEFAULT 0 ,\"CROP_BOTTOM\" INTEGER DEFAULT 0 ,\"AI_IMG_VIDEO_TYPE_ID\" INTEGER DEFAULT 0 ,\"SERVICE_ID\" INTEGER DEFAULT 0 );";
            db.execSQL(createTableStr);

            DbMigrationHelper.copyMatchingColumnsAndDropTemp(db, daoClasses);
        }else if(oldVersion < newVersion && newVersion == 8){
            //修改表
            DbMigrationHelper.migrateStoryboardPictureEntity(db, StoryboardPictureEntityDao.class);
            // The version 8 branch repeats the version 7 steps unchanged.
            DbMigrationHelper.migrateStoryboardModifyTaskEntity(db, StoryboardModifyTaskEntityDao.class);
            DbMigrationHelper.migrateAiPicDbDataEntity(db, AiPicDbDataEntityDao.class);
            DbMigrationHelper.migrateBgmVoiceEntity(db, BgmVoiceEntityDao.class);
            DbMigrationHelper.migrateVideoListEntity(db, VideoListEntityDao.class);

            Class<? extends AbstractDao<?, ?>>[] daoClasses = new Class[]{CropImageEntityDao.class};

            CropImageEntityDao.createTable(db,true);

            DbMigrationHelper.migrateTable(db, daoClasses);

            CropImageEntityDao.dropTable(db);

            String createTableStr = "CREATE TABLE IF NOT EXISTS \"CROP_IMAGE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"SOURCE_IMG_PATH\" TEXT,\"CROP_IMG_PATH\" TEXT,\"CROP_LEFT\" INTEGER DEFAULT 0 ,\"CROP_TOP\" INTEGER DEFAULT 0 ,\"CROP_RIGHT\" INTEGER DEFAULT 0 ,\"CROP_BOTTOM\" INTEGER DEFAULT 0 ,\"AI_IMG_VIDEO_TYPE_ID\" INTEGER DEFAULT 0 ,\"SERVICE_ID\" INTEGER DEFAULT 0 );";
            db.execSQL(createTableStr);

            DbMigrationHelper.copyMatchingColumnsAndDropTemp(db, daoClasses);
        }

    }


}
