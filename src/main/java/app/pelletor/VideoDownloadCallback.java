/*
 * Decides how the play activity plays a video after a save attempt. An empty path or one starting
 * with "http" counts as a failed download, and the original URL goes to VideoUrlChecker. A local
 * file that passes the size check becomes videoPath and starts on the UI thread through
 * VideoStartTask. A local file that fails the check falls back to the original URL, logs its size
 * as a "videoPlay" event and is checked remotely.
 */
package app.pelletor;

import android.text.TextUtils;

import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.mgr.VideoUrlChecker;
import com.fentedex.baselib.utils.FileUtils;
import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;

import app.init.AppInitializer;
import app.media.video.MediaSaveHelper;

/**
 * 视频下载结果回调。
 * 下载成功后，判断文件大小是否合法，决定播放本地文件或回退到原始链接。
 */
public final class VideoDownloadCallback implements MediaSaveHelper.SaveCallback {
    public final PelleTorPlayActivity activity;
    public final String originalUrl;

    public VideoDownloadCallback(PelleTorPlayActivity activity, String originalUrl) {
        this.activity = activity;
        this.originalUrl = originalUrl;
    }

    public void onDownloadFinished(String imgFilePath) {
        PelleTorPlayActivity self = activity;
        String originalUrl = this.originalUrl;

        AppLogger.logDebug("xyz localImgUrl=" + imgFilePath);

        if (TextUtils.isEmpty(imgFilePath) || imgFilePath.startsWith("http")) {
            // 播放链接
            AppLogger.logDebug("xyz 下载失败播放链接视频");
            VideoUrlChecker.getInstance().checkVideoUrl(originalUrl, self);
        } else {
            // 播放本地文件
            AppLogger.logDebug("xyz 下载成功播放本地视频");
            // A local file counts as valid only when it is larger than maxFileSizeKb; a file at or
            // under that limit is rejected.
            boolean isLargerThan = FileUtils.isFileLargerThan(UserManage.maxFileSizeKb, imgFilePath);
            if (!isLargerThan) {
                self.videoPath = originalUrl;
                // 日志上传：本地文件无效
                UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "videoPlay", "&msg=file_no_valid&length=" + FileUtils.getFileSize(imgFilePath));
                VideoUrlChecker.getInstance().checkVideoUrl(originalUrl, self);
            } else {
                self.videoPath = imgFilePath;
                self.runOnUiThread(new VideoStartTask(self, imgFilePath));
            }
        }
    }
}
