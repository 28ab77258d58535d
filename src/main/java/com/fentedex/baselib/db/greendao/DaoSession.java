/*
 * Builds one session's set of DAOs from the config map that a DaoMaster hands over. For each of
 * the eight DAO classes it clones the shared DaoConfig and gives the copy an identity scope of the
 * requested type. It then constructs the DAO on that copy with this session and registers the DAO
 * under its entity class. Because the configs are cloned, entity caches belong to one session and
 * are not shared with other sessions from the same master.
 */
package com.fentedex.baselib.db.greendao;

import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.entities.CropImageEntity;
import com.fentedex.baselib.entities.ExampleVideoDBEntity;
import com.fentedex.baselib.entities.StoryboardModifyTaskEntity;
import com.fentedex.baselib.entities.StoryboardPictureEntity;
import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.baselib.entities.VideoListEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each copy holds the identity scope in which its
     * DAO caches entities.
     */
    public final DaoConfig aiPicDbDataDaoConfig;
    public final DaoConfig bgmVoiceDaoConfig;
    public final DaoConfig cropImageDaoConfig;
    public final DaoConfig exampleVideoDBDaoConfig;
    public final DaoConfig storyboardModifyTaskDaoConfig;
    public final DaoConfig storyboardPictureDaoConfig;
    public final DaoConfig videoExchangeDBDaoConfig;
    public final DaoConfig videoListDaoConfig;

    /**
     * Public, so callers can reach any DAO directly; only three of them also have getter methods
     * below.
     */
    public final AiPicDbDataEntityDao aiPicDbDataEntityDao;
    public final BgmVoiceEntityDao bgmVoiceEntityDao;
    public final CropImageEntityDao cropImageEntityDao;
    public final ExampleVideoDBEntityDao exampleVideoDBEntityDao;
    public final StoryboardModifyTaskEntityDao storyboardModifyTaskEntityDao;
    public final StoryboardPictureEntityDao storyboardPictureEntityDao;
    public final VideoExchangeDBEntityDao videoExchangeDBEntityDao;
    public final VideoListEntityDao videoListEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession before any DAO is built on it.
        super(db);

        // Cloning keeps initIdentityScope from altering the master's config, which later sessions
        // clone again. If the map lacks a DAO class, get returns null and the clone call throws a
        // NullPointerException.
        aiPicDbDataDaoConfig = daoConfigMap.get(AiPicDbDataEntityDao.class).clone();
        aiPicDbDataDaoConfig.initIdentityScope(type);

        bgmVoiceDaoConfig = daoConfigMap.get(BgmVoiceEntityDao.class).clone();
        bgmVoiceDaoConfig.initIdentityScope(type);

        cropImageDaoConfig = daoConfigMap.get(CropImageEntityDao.class).clone();
        cropImageDaoConfig.initIdentityScope(type);

        exampleVideoDBDaoConfig = daoConfigMap.get(ExampleVideoDBEntityDao.class).clone();
        exampleVideoDBDaoConfig.initIdentityScope(type);

        storyboardModifyTaskDaoConfig = daoConfigMap.get(StoryboardModifyTaskEntityDao.class).clone();
        storyboardModifyTaskDaoConfig.initIdentityScope(type);

        storyboardPictureDaoConfig = daoConfigMap.get(StoryboardPictureEntityDao.class).clone();
        storyboardPictureDaoConfig.initIdentityScope(type);

        videoExchangeDBDaoConfig = daoConfigMap.get(VideoExchangeDBEntityDao.class).clone();
        videoExchangeDBDaoConfig.initIdentityScope(type);

        videoListDaoConfig = daoConfigMap.get(VideoListEntityDao.class).clone();
        videoListDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, since each DAO takes its
        // config and this session when it is constructed.
        aiPicDbDataEntityDao = new AiPicDbDataEntityDao(aiPicDbDataDaoConfig, this);
        bgmVoiceEntityDao = new BgmVoiceEntityDao(bgmVoiceDaoConfig, this);
        cropImageEntityDao = new CropImageEntityDao(cropImageDaoConfig, this);
        exampleVideoDBEntityDao = new ExampleVideoDBEntityDao(exampleVideoDBDaoConfig, this);
        storyboardModifyTaskEntityDao = new StoryboardModifyTaskEntityDao(storyboardModifyTaskDaoConfig, this);
        storyboardPictureEntityDao = new StoryboardPictureEntityDao(storyboardPictureDaoConfig, this);
        videoExchangeDBEntityDao = new VideoExchangeDBEntityDao(videoExchangeDBDaoConfig, this);
        videoListEntityDao = new VideoListEntityDao(videoListDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic methods, which receive only
        // an entity or its class, can find the matching DAO.
        registerDao(AiPicDbDataEntity.class, aiPicDbDataEntityDao);
        registerDao(BgmVoiceEntity.class, bgmVoiceEntityDao);
        registerDao(CropImageEntity.class, cropImageEntityDao);
        registerDao(ExampleVideoDBEntity.class, exampleVideoDBEntityDao);
        registerDao(StoryboardModifyTaskEntity.class, storyboardModifyTaskEntityDao);
        registerDao(StoryboardPictureEntity.class, storyboardPictureEntityDao);
        registerDao(VideoExchangeDBEntity.class, videoExchangeDBEntityDao);
        registerDao(VideoListEntity.class, videoListEntityDao);
    }

    /**
     * Returns the same object as the public field, with no copying or checks.
     */
    public AiPicDbDataEntityDao getAiPicDbDataEntityDao() {
        return aiPicDbDataEntityDao;
    }

    public ExampleVideoDBEntityDao getExampleVideoDBEntityDao() {
        return exampleVideoDBEntityDao;
    }

    public VideoExchangeDBEntityDao getVideoExchangeDBEntityDao() {
        return videoExchangeDBEntityDao;
    }

}
