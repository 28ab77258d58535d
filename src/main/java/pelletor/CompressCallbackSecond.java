/*
 * Takes the outcome of a compressed-image download and, on the current activity's UI thread,
 * updates the shared ImgCheckEntity before resuming the host fragment's image check through
 * continueImgCheck. Both branches set isCheckImgSlideSize to true before resuming.
 */
package pelletor;

import androidx.lifecycle.AppLogger;

import app.init.AppInitializer;

import com.fentedex.baselib.utils.FileUtils;
import com.belmevel.libimgvideo.entities.ImgCheckEntity;

import imgcheck.ImageCheckHost;

/**
 * 压缩图片下载结果的回调。
 * 下载成功：将本地路径设置到 entity，标记已检查后继续 checkAndGenerate 流程
 * 下载失败：直接使用原图，标记已检查后继续 checkAndGenerate 流程
 */
public final class CompressCallbackSecond implements FileUtils.FileCallback {
    /**
     * Mutated only on the UI thread, inside run().
     */
    public final ImgCheckEntity entity;
    public final ImageCheckHost host;

    public CompressCallbackSecond(ImgCheckEntity entity, ImageCheckHost host) {
        this.entity = entity;
        this.host = host;
    }

    /**
     * Work is handed to the current activity's UI thread. host must be an PelleTorFragment or
     * the cast throws.
     */
    @Override
    public void onResult(final String filePath) {
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null filePath throws here; an empty string is the failure case.
                if (!filePath.isEmpty()) {
                    AppLogger.logError("wdc 压缩图片下载成功");
                    entity.imgPath = filePath;
                    entity.isCheckImgSlideSize = true;
                    ((PelleTorFragment) host).continueImgCheck();
                } else {
                    AppLogger.logError("wdc 压缩图片下载失败,直接上传原图");
                    // imgPath keeps its earlier value, so the original image is used.
                    entity.isCheckImgSlideSize = true;
                    ((PelleTorFragment) host).continueImgCheck();
                }
            }
        });
    }
}
