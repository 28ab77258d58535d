/*
 * Checks the local video file before playing it. A file smaller than UserManage.maxFileSizeKb is
 * treated as unplayable: loading is hidden, a toast asks the user to regenerate, and a videoPlay
 * event is logged with the file length and its MD5. A file that is large enough is handed to the
 * activity's video view, with the activity registered as info, error and prepared listener, and
 * playback starts.
 */
package com.fentedex.yijianchengpian.ui;

import android.app.Application;
import android.widget.Toast;

import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.FileUtils;

import app.init.AppInitializer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PlayCheckRunnable implements Runnable {
    public final AiVideoPlayActivity activity;
    public final VideoListEntity entity;

    public PlayCheckRunnable(AiVideoPlayActivity activity, VideoListEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void run() {
        long fileSize = FileUtils.getFileSize(entity.inVideoPath);

        if (fileSize < UserManage.maxFileSizeKb) {
            activity.hideLoading();
            Toast.makeText(AppInitializer.application, "视频播放错误，请重新生成", Toast.LENGTH_SHORT).show();
            Application application = AppInitializer.application;
            StringBuilder params = new StringBuilder().append("&msg=playFail&length=").append(fileSize).append("&md5=");
            // 计算文件的 MD5，失败时为 null
            String md5;
            // The whole file is read into memory before hashing. On an I/O or digest error, md5 is
            // null and StringBuilder appends the text "null" to the event parameters.
            try (FileInputStream inputStream = new FileInputStream(entity.inVideoPath)) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                byte[] fileBytes = outputStream.toByteArray();
                inputStream.close();
                outputStream.close();
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(fileBytes);
                byte[] hash = digest.digest();
                StringBuilder hex = new StringBuilder();
                for (byte b : hash) {
                    // Each digest byte is masked to the range 0–255 and written as two lowercase
                    // hex digits, so the 16-byte MD5 becomes a 32-character string.
                    hex.append(String.format("%02x", b & 0xff));
                }
                md5 = hex.toString();
            } catch (IOException | NoSuchAlgorithmException e) {
                e.printStackTrace();
                md5 = null;
            }
            UserManage.logEventWithParam(application, "videoPlay", params.append(md5).toString());
        } else {
            activity.videoView.setVideoPath(entity.inVideoPath);
            activity.videoView.setOnInfoListener(activity);
            activity.videoView.setOnErrorListener(activity);
            activity.videoView.setOnPreparedListener(activity);
            activity.videoView.start();
        }
    }
}
