/*
 * A Runnable that carries an action code and three untyped arguments, and in run casts them for
 * one of four tasks. It forwards an input format change to an audio listener, forwards a DRM
 * session error, writes a bitmap to a JPEG file and reports the outcome through a callback, or
 * appends a streamed chat chunk to a drawing fragment's input. Argument types must match the
 * action, or the casts throw ClassCastException.
 */
package app.audio.sink;

import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.Toast;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import com.fentedex.baselib.entities.AiBaiduChatStreamResult;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;

import java.io.File;
import java.io.FileOutputStream;

public final class MultiTaskRunnable implements Runnable {
    public final int action;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public void run() {
        switch (this.action) {
            case 0:
                 AudioSinkListener.EventDispatcher dispatcher = (AudioSinkListener.EventDispatcher) this.arg1;
                  Format format = (Format) this.arg2;
                    DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) this.arg3;
                    // The deprecated ready callback always fires immediately before the format
                    // change.
                    dispatcher.listener.onAudioSinkReady();
                    dispatcher.listener.onAudioInputFormatChanged(format, evaluation);
                break;
            case 1:
 DrmSessionEventListener.EventDispatcher sessionDispatcher = (DrmSessionEventListener.EventDispatcher) this.arg1;
                  DrmSessionEventListener sessionListener = (DrmSessionEventListener) this.arg2;
                  Exception sessionError = (Exception) this.arg3;
                    // The dispatcher supplies the window index and media period id that go with
                    // the error.
                    sessionListener.onDrmSessionManagerError(sessionDispatcher.windowIndex, sessionDispatcher.mediaPeriodId, sessionError);
                break;
            case 2:
 String str = (String) this.arg1;
                  Bitmap bitmap = (Bitmap) this.arg2;
                  FileUtils.FileCallback fileCallback = (FileUtils.FileCallback) this.arg3;
        // Any existing file at the path is deleted first, then rewritten as JPEG at quality 100.
        File file = new File(str);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure the callback receives an empty string and is set to null, so the
            // finally block cannot also report the path.
            if (fileCallback != null) {
                fileCallback.onResult("");
                fileCallback = null;
            }
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                // On success the path is reported only after the stream closes; if close throws,
                // the callback receives an empty string instead.
                if (fileCallback != null) {
                    fileCallback.onResult(str);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (fileCallback != null) {
                    fileCallback.onResult("");
                }
            }
        }
        return;
            default:
                final AiDrawFragment fragment = (AiDrawFragment) this.arg1;
                final AiBaiduChatStreamResult result = (AiBaiduChatStreamResult) this.arg2;
                String str2 = (String) this.arg3;
                // Every chunk marks the fragment busy, and only the final chunk clears that flag.
                fragment.isBusy = true;
        // The final chunk also hides loading and records one daily use; the use count is shown in
        // a toast only for one channel.
        if (result.is_end) {
            fragment.isBusy = false;
            fragment.hideLoading();
            UserManage.recordFuncUse(UserManage.funcDailyLimitTagC);
            int count = UserManage.getFuncUseCount(UserManage.funcDailyLimitTagC);
            if (UserManage.getUmChannel().equals("moying")) {
                Toast.makeText(fragment.fragmentActivity, "随机灵感使用次数 = " + count, Toast.LENGTH_SHORT).show();
            }
        }
        EditText editText = (EditText) fragment.binding.inputView;
        // Each chunk's text is appended, so the input accumulates the whole streamed reply.
        editText.append(str2);
                return;
        }
    }

    /**
     * Unlike DispatchRunnable, the action code comes last here.
     */
    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }
}
