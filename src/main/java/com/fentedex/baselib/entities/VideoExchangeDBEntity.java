package com.fentedex.baselib.entities;

import com.fentedex.baselib.db.greendao.DaoSession;
import com.fentedex.baselib.db.greendao.ExampleVideoDBEntityDao;
import com.fentedex.baselib.db.greendao.VideoExchangeDBEntityDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

@Entity
public class VideoExchangeDBEntity {
    //类型
    public static String EXAMPLE_TYPE = "示例";
    public static String TOP_TYPE = "顶部";
    public static String NORMAL_VIDEO_TYPE = "原视频";
    public static String EXCHANGE_TYPE = "转绘视频";

    //状态
    //上传状态
    // -1:读取本地视频中
    // 0 上传中
    // 1上传完成 2上传失败
    public int uploadState;

    // 转绘状态 0排队中 1转绘中 2转绘完成 3转绘失败 4转绘取消 5违法视频
    public int exchangeState;

    //数据类型
    public String dataType;

    //需要的积分数量
    public int pointsNeed;

    //点赞状态
    public int likeState;

    //视频id
    public long normalVideoId;

    //转绘原视频路径
    public String normalVideoPath;

    //时长
    public long duration;

    //视频格式
    public int videoWidth;
    public int videoHeight;

    //转绘视频路径
    public String exchangeVideoPath;

    //服务器视频url
    public String exchangeVideoUrl;

    //任务id
    public String exTaskId;

    @Generated(hash = 1337592078)
    public VideoExchangeDBEntity(Long _id, String exTaskId,
                                 long normalVideoId, String dataType, int exchangeState, int uploadState,
                                 String normalVideoPath, long duration, int videoWidth, int videoHeight,
                                 String exchangeVideoPath, String exchangeVideoUrl, int pointsNeed, int likeState) {
        this._id = _id;
        this.exTaskId = exTaskId;
        this.normalVideoId = normalVideoId;
        this.dataType = dataType;
        this.exchangeState = exchangeState;
        this.uploadState = uploadState;
        this.normalVideoPath = normalVideoPath;
        this.duration = duration;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.exchangeVideoPath = exchangeVideoPath;
        this.exchangeVideoUrl = exchangeVideoUrl;
        this.pointsNeed = pointsNeed;
        this.likeState = likeState;
    }

    @Generated(hash = 1616961518)
    public VideoExchangeDBEntity() {
    }

    public boolean getIsUploading() {
        return (uploadState==0);
    }
    public boolean getIsUploaded() {
        return (uploadState==1);
    }

    public boolean getIsUploadFailed() {
        return (uploadState==2);
    }

    public boolean getIsInLine() {//排队中状态
        return (exchangeState==0);
    }
    public boolean getIsExchanging() {//转绘中状态
        return (exchangeState==1);
    }

    public boolean getIsExchangeFinish() {//已完成
        return (exchangeState==2);
    }

    public boolean getIsExchangeFailed() {//失败
        return (exchangeState==3);
    }

    public boolean getIsExchangeCancel() {//取消
        return (exchangeState==4);
    }


    public boolean getIsExchangeIllegal() { //视频非法
        return (exchangeState==5);
    }

    public boolean getIsLoading() { //读取本地视频
        return (uploadState==-1);
    }

    // 切换为读取本地视频状态并返回该状态值
    public int getLoadingState() {
        uploadState = -1;
        return -1;
    }


    public boolean getIsNormalType() {
        return (dataType.equals(NORMAL_VIDEO_TYPE));
    }

    public boolean getIsExampleType() {
        return (dataType.equals(EXAMPLE_TYPE));
    }

    public boolean getIsTopType() {
        return (dataType.equals(TOP_TYPE));
    }

    public boolean getIsExchangeType() {
        return (dataType.equals(EXCHANGE_TYPE));
    }

    public void setExTaskId(String exTaskId) {
        this.exTaskId = exTaskId;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public void setExchangeState(int exchangeState) {
        this.exchangeState = exchangeState;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setPointsNeed(int pointsNeed) {
        this.pointsNeed = pointsNeed;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public void setNormalVideoId(long normalVideoId) {
        this.normalVideoId = normalVideoId;
    }

    public void setNormalVideoPath(String normalVideoPath) {
        this.normalVideoPath = normalVideoPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setExchangeVideoPath(String exchangeVideoPath) {
        this.exchangeVideoPath = exchangeVideoPath;
    }

    public void setExchangeVideoUrl(String exchangeVideoUrl) {
        this.exchangeVideoUrl = exchangeVideoUrl;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public void setExchangingState() {
        this.exchangeState=1;
    }

    public void setExSuccessState() {
        this.exchangeState=2;
    }

    public void setExFailedState() {
        this.exchangeState=3;
    }

    public void setExCancelState() {
        this.exchangeState=4;
    }

    public void setExIllegalState() {
        this.exchangeState=5;
    }

    public String getNormalVideoPath() {
        return normalVideoPath;
    }

    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getExchangeVideoPath() {
        return exchangeVideoPath;
    }

    public String getExchangeVideoUrl() {
        return exchangeVideoUrl;
    }

    public long getNormalVideoId() {
        return normalVideoId;
    }

    public int getUploadState() {
        return uploadState;
    }

    public int getExchangeState() {
        return exchangeState;
    }

    public String getDataType() {
        return dataType;
    }

    public int getPointsNeed() {
        return pointsNeed;
    }

    public int getLikeState() {
        return likeState;
    }

    public String getExTaskId() {
        return exTaskId;
    }

    /**
     * Used to resolve relations
     */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    @Generated(hash = 215269008)
    private transient VideoExchangeDBEntityDao myDao;

    @ToMany(referencedJoinProperty = "exampleId")
    public List<ExampleVideoDBEntity> exampleVideoList;

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ExampleVideoDBEntity> getExampleVideoList() {
        if (exampleVideoList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ExampleVideoDBEntityDao targetDao = daoSession.exampleVideoDBEntityDao;
            long entityId = _id;
            // the join query is built once per DAO and reused per thread
            synchronized (targetDao) {
                if (targetDao.exampleVideoQuery == null) {
                    QueryBuilder<ExampleVideoDBEntity> queryBuilder = targetDao.queryBuilder();
                    queryBuilder.where(ExampleVideoDBEntityDao.Properties.ExampleId.eq(null));
                    targetDao.exampleVideoQuery = queryBuilder.build();
                }
            }
            Query<ExampleVideoDBEntity> query = targetDao.exampleVideoQuery.forCurrentThread();
            query.setParameter(0, entityId);
            List<ExampleVideoDBEntity> exampleVideoListNew = query.list();
            synchronized (this) {
                if (exampleVideoList == null) {
                    exampleVideoList = exampleVideoListNew;
                }
            }
        }
        return exampleVideoList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 110471026)
    public synchronized void resetExampleVideoList() {
        exampleVideoList = null;
    }

    @Id(autoincrement = true)
    public Long _id;

    public Long get_id() {
        return _id;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.videoExchangeDBEntityDao : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
