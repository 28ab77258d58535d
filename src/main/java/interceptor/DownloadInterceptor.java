package interceptor;

import app.callback.TaskCallback;

import com.fentedex.baselib.mgr.FileDownloader;
import com.fentedex.baselib.net.OkHttpDownloadHelper;
import com.fentedex.baselib.pop.PopTransferTimesTip;

/**
 * Callback object shared by several owners; kind tells which. Kind 2: download progress of
 * FileDownloader (activity is the downloader, result the URL), passed on in percent to the
 * listeners of that URL. Kind 3: the VIP-transfer confirmation (activity is the
 * TransferVipActivity, result the checked order).
 */
public final class DownloadInterceptor implements OkHttpDownloadHelper.ProgressListener, PopTransferTimesTip.TransferTimesListener {
    public final Object activity;
    public final int kind;
    public final Object result;

    public DownloadInterceptor(Object activity, int kind, Object result) {
        this.activity = activity;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
        if (kind != 2 || total <= 0) {
            return;
        }
        int percent = (int) (progress * 100 / total);
        synchronized (activity) {
            for (TaskCallback listener : ((FileDownloader) activity).getListeners((String) result)) {
                listener.onProgress(percent);
            }
        }
    }
}
