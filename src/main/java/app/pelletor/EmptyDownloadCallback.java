/*
 * A file-copy callback that ignores the local path it receives when finished.
 */
package app.pelletor;

import com.fentedex.baselib.utils.FileUtils;

/**
 * 空实现的下载回调。
 */
public final class EmptyDownloadCallback implements FileUtils.FileCallback {
    @Override
    public void onResult(String localPath) {
        // 下载完成后无需额外处理
    }
}
