package com.fentedex.baselib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fentedex.baselib.db.greendao.DaoSession;
import com.fentedex.baselib.db.greendao.VideoListEntityDao;
import com.fentedex.baselib.entities.VideoListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import common.DaoSessionFactory;

/**
 * The video list table through the app's own session path (DaoSessionFactory + DaoSessionOpener.newSession, as
 * MainActivity opens it): MainActivity resumes the first row that has not failed and has no
 * output video yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoListDaoTest {

    static VideoListEntity video(String taskId, boolean boardFail, String inVideoPath) {
        VideoListEntity entity = new VideoListEntity();
        entity.videoTaskId = taskId;
        entity.title = "video " + taskId;
        entity.boardFail = boardFail;
        entity.inVideoPath = inVideoPath;
        return entity;
    }

    /** MainActivity's loop over loadAll(). */
    static VideoListEntity firstUnfinished(VideoListEntityDao dao) {
        for (VideoListEntity entity : dao.loadAll()) {
            if (!entity.boardFail && entity.inVideoPath == null) {
                return entity;
            }
        }
        return null;
    }

    @Test
    public void resumesTheFirstUnfinishedVideo() {
        Application app = RuntimeEnvironment.getApplication();
        DaoSession session = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.create(app));
        VideoListEntityDao dao = session.videoListEntityDao;
        assertNull(firstUnfinished(dao));

        dao.insert(video("T1", true, null));
        dao.insert(video("T2", false, "/videos/T2.mp4"));
        VideoListEntity making = video("T3", false, null);
        dao.insert(making);
        dao.insert(video("T4", false, null));
        assertNotNull(making.id);

        // A new session reads the rows back from the database file, not from the identity scope.
        DaoSession reopened = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.create(app));
        VideoListEntity resumed = firstUnfinished(reopened.videoListEntityDao);
        assertEquals("T3", resumed.videoTaskId);
        assertEquals(making.id, resumed.id);

        // Once it has its output video it is finished, and the next one is resumed.
        resumed.inVideoPath = "/videos/T3.mp4";
        reopened.videoListEntityDao.update(resumed);
        DaoSession third = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.create(app));
        assertEquals("T4", firstUnfinished(third.videoListEntityDao).videoTaskId);
    }
}
