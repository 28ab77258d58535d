/*
 * Receives a finished video file path and posts the loading-popup runnable on the current activity
 * when a popup exists. It then opens a share of the file with a "video/" type from that activity.
 */
package app.media.video;

import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.ShareUtils;

import app.init.AppInitializer;

public final class ShareVideoCallback implements FileUtils.FileCallback {
    public final LoadingHolder holder;

    public ShareVideoCallback(LoadingHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(String path) {
        LoadingHolder loadingHolder = holder;
        if(loadingHolder.loadingView != null) {
            AppInitializer.getCurrentActivity().runOnUiThread(new androidx.core.widget.UiStateCaseRunnable(22, loadingHolder));
        }
        holder.getClass();
        ShareUtils.shareFile(AppInitializer.getCurrentActivity(), path, "video/");
    }
}
