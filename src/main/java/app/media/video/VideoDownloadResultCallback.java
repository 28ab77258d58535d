/*
 * Completion callback for a video download. It always forwards the resulting path to the
 * VideoDownloadCallback first, then logs a success or failure analytics event carrying the
 * URL-encoded video address of the history entry. An empty or null path counts as failure.
 */
package app.media.video;

import android.app.Activity;
import android.text.TextUtils;

import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.FileUtils;

import app.pelletor.VideoDownloadCallback;
import app.init.AppInitializer;

public final class VideoDownloadResultCallback implements FileUtils.FileCallback {
    /**
     * Typed as the SaveCallback marker; the constructor only stores a VideoDownloadCallback here,
     * which makes the cast in onResult hold.
     */
    public final MediaSaveHelper.SaveCallback callback;
    public final PelleTorHistoryEntity.ListDTO historyEntry;

    public VideoDownloadResultCallback(PelleTorHistoryEntity.ListDTO listDTO, VideoDownloadCallback videoDownloadCallback) {
        this.callback = videoDownloadCallback;
        this.historyEntry = listDTO;
    }

    @Override
    public final void onResult(String str) {
        VideoDownloadCallback videoDownloadCallback = (VideoDownloadCallback) callback;
        videoDownloadCallback.onDownloadFinished(str);
        // Example: a path of "" logs downloadVideoFail, while any non-empty path logs
        // downloadVideoSuccess; both send "&url=" plus the encoded video field.
        if(TextUtils.isEmpty(str)) {
            Activity currentActivity = AppInitializer.getCurrentActivity();
            StringBuilder sb = new StringBuilder();
            sb.append("&url=");
            PelleTorHistoryEntity.ListDTO listDTO = historyEntry;
            sb.append(CommonUtils.urlEncode(listDTO.video));
            UserManage.logEventWithParam(currentActivity, "downloadVideoFail", sb.toString());
        } else {
            Activity currentActivity2 = AppInitializer.getCurrentActivity();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("&url=");
            PelleTorHistoryEntity.ListDTO listDTO2 = historyEntry;
            sb2.append(CommonUtils.urlEncode(listDTO2.video));
            UserManage.logEventWithParam(currentActivity2, "downloadVideoSuccess", sb2.toString());
        }
    }
}
