/*
 * Stores and looks up crop records for images in a greenDAO table, keyed by a type id and either a
 * service id or an image path. Each method that touches the table first opens the shared
 * DbMigrationHelper.daoSession if it is still null, using the Application from AppContextHolder.
 * After that it either inserts a new row or scans every row returned by loadAll. Network images
 * are mapped to a local path under an ai_img_video directory before lookup. hasAllCropImages
 * checks that each image URL set on a history item has a crop stored under that item's id.
 */
package com.fentedex.baselib.mgr;

import android.text.TextUtils;

import androidx.lifecycle.AppLogger;

import app.init.AppInitializer;

import common.DaoSessionFactory;

import com.fentedex.baselib.entities.CropImageEntity;
import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.fentedex.baselib.utils.DeviceIdUtils;
import com.fentedex.baselib.utils.FileUtils;

import app.model.ColumnLayout;

import java.util.List;

import json.JsonParser;

import org.greenrobot.greendao.AbstractDao;

public final class CropImageCache {

    public static CropImageCache instance;

    /**
     * Creates the instance lazily on first use; every other member is static, so the instance only
     * routes the calls in findCropImageBySource.
     */
    public static CropImageCache getInstance() {
        if (instance == null) {
            instance = new CropImageCache();
        }
        return instance;
    }



    /**
     * Copies the crop rectangle, both paths and the type id from the given entity into a new row
     * tagged with serviceId and inserts that row. The passed entity's own serviceId is ignored.
     * Earlier rows with the same keys are kept, so lookups return whichever match loadAll yields
     * first.
     */
    public static void saveCropImage(CropImageEntity cropImageEntity, int serviceId) {
        // Each public method repeats this check because any of them may be the first to touch the
        // database in the process.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }
        AbstractDao<CropImageEntity, ?> detailEntityDao = DbMigrationHelper.daoSession.cropImageEntityDao;
        CropImageEntity scriptInfoEntity = new CropImageEntity();
        scriptInfoEntity.serviceId = serviceId;
        scriptInfoEntity.cropImgPath = cropImageEntity.cropImgPath;
        scriptInfoEntity.pelleTorTypeId = cropImageEntity.pelleTorTypeId;
        scriptInfoEntity.crop_left = cropImageEntity.crop_left;
        scriptInfoEntity.crop_right = cropImageEntity.crop_right;
        scriptInfoEntity.crop_top = cropImageEntity.crop_top;
        scriptInfoEntity.crop_bottom = cropImageEntity.crop_bottom;
        scriptInfoEntity.sourceImgPath = cropImageEntity.sourceImgPath;
        detailEntityDao.insert(scriptInfoEntity);
    }



    public static CropImageEntity findCropImage(int pelleTorTypeId, String sourceImgPath) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }
        List<CropImageEntity> all = DbMigrationHelper.daoSession.cropImageEntityDao.loadAll();
        // First pass: the path argument is compared with each row's cropImgPath, and the row
        // counts only if its source file still exists on disk.
        for (CropImageEntity item: all) {
            if (!TextUtils.isEmpty(item.cropImgPath) && item.cropImgPath.equals(sourceImgPath) && item.pelleTorTypeId == pelleTorTypeId && FileUtils.fileExists(item.sourceImgPath)) {
                return item;
            }
        }
        // Second pass, reached only when no crop path matched: the path argument is compared with
        // sourceImgPath instead.
        for (CropImageEntity item: all) {
            if (!TextUtils.isEmpty(item.sourceImgPath) && item.sourceImgPath.equals(sourceImgPath) && item.pelleTorTypeId == pelleTorTypeId) {
                AppLogger.logDebug("wdc item=" + JsonParser.toJson(item));
                // Only rows with no crop path and serviceId 0 qualify here, such as rows written
                // by saveSourceImage. Rows that match but whose file is gone are logged and
                // skipped, and the method returns null if nothing qualifies.
                if (TextUtils.isEmpty(item.cropImgPath) && item.serviceId == 0) {
                    if (FileUtils.fileExists(item.sourceImgPath)) {
                        AppLogger.logDebug("wdc fileIsExit=true");
                        return item;
                    }
                    AppLogger.logDebug("wdc fileIsExit=false");
                }
            }
        }
        return null;
    }

    // 网络图片先换算成本地路径再查找
    public static CropImageEntity findCropImageBySource(int pelleTorTypeId, String sourceUrl) {
        // An http or https URL is first turned into its local cache path, so a crop saved with
        // that path as cropImgPath is found in the first pass. Any other string, including null or
        // empty, is passed on unchanged.
        if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.startsWith("http")) {
            String cropImgPath = buildCropImagePath(sourceUrl);
            return getInstance().findCropImage(pelleTorTypeId, cropImgPath);
        } else {
            return getInstance().findCropImage(pelleTorTypeId, sourceUrl);
        }
    }

    // 网络图片对应的本地路径：ai_img_video目录/lg_{md5}_{文件名}
    public static String buildCropImagePath(String originUrl) {
        String fileName = FileUtils.getFileNameSimple(originUrl);
        // The md5 of the full URL is included so that two URLs ending in the same file name map to
        // different local files.
        String localName = "lg_" + DeviceIdUtils.md5(originUrl) + "_" + fileName;

        String absolutePath = FileUtils.getExternalQuatetorDir(AppInitializer.getCurrentActivity(), "ai_img_video");
        String cropImgPath = (absolutePath + "/" + localName);
        return cropImgPath;
    }

    /**
     * Returns false for null. For each of the three URLs that is set, it needs a valid crop whose
     * serviceId equals the item id and whose type id is ThirdLeft, ThirdMiddle or ThirdRight,
     * matching first, two and three. An item with no URLs returns true.
     */
    public static boolean hasAllCropImages(PelleTorHistoryEntity.ListDTO historyItem) {
        if (historyItem == null) {
            return false;
        }
        if (!TextUtils.isEmpty(historyItem.firstImageUrl) && findValidCropImage(historyItem.id, ColumnLayout.ThirdLeft.id) == null) {
            return false;
        }
        if (!TextUtils.isEmpty(historyItem.twoImageUrl) &&  findValidCropImage(historyItem.id, ColumnLayout.ThirdMiddle.id) == null) {
            return false;
        }
        if (!TextUtils.isEmpty(historyItem.threeImageUrl) &&  findValidCropImage(historyItem.id, ColumnLayout.ThirdRight.id) == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the first row for this service id and type id whose source file still exists. Rows
     * whose file was deleted are skipped, not removed. Every row scanned is logged.
     */
    public static CropImageEntity findValidCropImage(int serviceId, int pelleTorTypeId) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }
        List<CropImageEntity> all = DbMigrationHelper.daoSession.cropImageEntityDao.loadAll();
        for (CropImageEntity item: all) {
            AppLogger.logDebug("wdc base=" + JsonParser.toJson(item));
            if (item.serviceId == serviceId && item.pelleTorTypeId == pelleTorTypeId && FileUtils.fileExists(item.sourceImgPath)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Records an uncropped image: a zero rectangle, an empty cropImgPath and no serviceId set.
     * This is the shape that the second pass of findCropImage accepts.
     */
    public static void saveSourceImage(int pelleTorTypeId, String sourceImgPath) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
        }
        AbstractDao<CropImageEntity, ?> detailEntityDao = DbMigrationHelper.daoSession.cropImageEntityDao;
        CropImageEntity scriptInfoEntity = new CropImageEntity();
        scriptInfoEntity.crop_left = 0;
        scriptInfoEntity.crop_top = 0;
        scriptInfoEntity.crop_right = 0;
        scriptInfoEntity.crop_bottom = 0;
        scriptInfoEntity.sourceImgPath = sourceImgPath;
        scriptInfoEntity.pelleTorTypeId = pelleTorTypeId;
        scriptInfoEntity.cropImgPath = "";

        detailEntityDao.insert(scriptInfoEntity);
    }

}
