/*
 * Sets up the app process. onCreate skips all setup in the ffmpeg service process. Otherwise it
 * stores the application in the shared context holders. Then, under a lock on AppInitializer, it
 * creates that initializer once, registers its activity lifecycle callbacks and loads a native
 * library. The post-agreement setup runs only when the protocol_agree preference is true.
 * onTerminate clears the identity caches of the shared database session's DAO configs and drops
 * the session.
 */
package com.fentedex.yijianchengpian;

import android.app.Application;
import android.os.Build;

import androidx.lifecycle.AppLogger;

import app.init.AppInitializer;

import com.fentedex.baselib.db.greendao.DaoSession;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.widgets.LoadingPopView;
import com.fentedex.yijianchengpian.ui.MainActivity;

/**
 * @Describe: Application入口
 */
public class IApplication extends Application implements AppServiceManager.AppHost {

    public static boolean isInitialized = false;
    public LoadingPopView loadingPopView;

    @Override
    public void onCreate() {
        super.onCreate();
        String packageName = getPackageName();
        String processName = null;
        // getProcessName exists only from API 28. Below that, processName stays null and every
        // process, the service one included, runs the full setup.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
            AppLogger.logDebug("wdc packageName="+packageName);
            AppLogger.logDebug("wdc processName="+processName);
            // The match uses contains on the package name plus :ffmpeg_service_process, so that
            // process returns before any global state is set.
            if(processName.contains(packageName+":ffmpeg_service_process")){
                return;
            }
        }
        // 初始化全局ApplicationContext
        AppContextHolder.getInstance().appContext = this;
        // The service manager receives this app both as its host, through the AppHost interface,
        // and as its context.
        AppServiceManager serviceManager = AppServiceManager.getInstance();
        serviceManager.host = this;
        serviceManager.context = getApplicationContext();
        String homeActivityName = MainActivity.class.getName();
        // 仅首次创建时初始化
        synchronized (AppInitializer.class) {
            // The null check inside the lock runs this block once per process, even if onCreate is
            // entered again.
            if (AppInitializer.instance == null) {
                AppInitializer initializer = new AppInitializer();
                AppInitializer.instance = initializer;
                AppInitializer.application = this;
                initializer.homeActivityName = homeActivityName;
                registerActivityLifecycleCallbacks(initializer.lifecycleCallbacks);
                // Any Throwable, including UnsatisfiedLinkError when the library is absent, is
                // printed and startup goes on without it.
                try {
                    System.loadLibrary("msaoaidsec");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The preference defaults to false, so on a fresh install initAfterProtocol is
                // skipped until agreement has been stored.
                if (PrefsHelper.getPrefs().getBoolean("protocol_agree", false)) {
                    AppInitializer.initAfterProtocol();
                }
            }
        }


    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        // Each of the eight DAO configs has its identity cache cleared before the shared session
        // is set to null; when the session is already null, nothing is done.
        DaoSession daoSession = DbMigrationHelper.daoSession;
        if (daoSession != null) {
            daoSession.aiPicDbDataDaoConfig.clearIdentityScope();
            daoSession.bgmVoiceDaoConfig.clearIdentityScope();
            daoSession.cropImageDaoConfig.clearIdentityScope();
            daoSession.exampleVideoDBDaoConfig.clearIdentityScope();
            daoSession.storyboardModifyTaskDaoConfig.clearIdentityScope();
            daoSession.storyboardPictureDaoConfig.clearIdentityScope();
            daoSession.videoExchangeDBDaoConfig.clearIdentityScope();
            daoSession.videoListDaoConfig.clearIdentityScope();
            DbMigrationHelper.daoSession = null;
        }
    }


}
