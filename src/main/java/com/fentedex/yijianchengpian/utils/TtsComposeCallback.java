/*
 * OkHttp callback for a text-to-speech request. When the reply's JSON code is 3000, it decodes the
 * Base64 data field into an audio file under the external voices folder and plays it, passing
 * playCallback to the player. A network failure, or an exception while handling the reply, calls
 * playCallback.onFinish(0), so the listener still gets an end. Any other code only shows a toast
 * and reports the error. The file is named from fileName, with the audio encoding as its
 * extension.
 */
package com.fentedex.yijianchengpian.utils;

import android.app.Activity;
import android.util.Base64;
import android.widget.Toast;

import androidx.lifecycle.AppLogger;

import app.init.AppInitializer;

import com.fentedex.baselib.entities.TTSRequestEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.AudioRecordUtils;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.ToastTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class TtsComposeCallback implements Callback {
    public final String fileName;
    public final TTSRequestEntity.Audio audio;
    public final AudioRecordUtils.RecordListener playCallback;

    public TtsComposeCallback(String fileName, TTSRequestEntity.Audio audio, AudioRecordUtils.RecordListener callback) {
        this.fileName = fileName;
        this.audio = audio;
        this.playCallback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppLogger.logDebug("devsam 语音合成 error = " + e.getMessage());
        // As for a reply that can't be used, the listener learns that nothing plays.
        this.playCallback.onFinish(0);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body once; the text is kept for the error reports below.
        String responseBody = response.body().string();
        Activity context = AppInitializer.getCurrentActivity();
        try {
            JSONObject json = new JSONObject(responseBody);
            // getInt throws JSONException if code is missing or not numeric, which sends control
            // to the outer catch.
            if (json.getInt("code") != 3000) {
                Toast.makeText(context, "试听失败，请稍后重试", Toast.LENGTH_SHORT).show();
                UserManage.reportRequestError("composeToAudio", "&msg=" + responseBody);
            } else {
                String audioData = json.getString("data");
                String voicesDir = FileUtils.getExternalQuatetorDir(context, "voices");
                // For example, fileName "a1" with encoding "mp3" gives voices/a1.mp3.
                File file = new File(voicesDir, this.fileName + "." + this.audio.getEncoding());
                // Any existing file at that path is deleted and recreated empty before the new
                // bytes are written.
                if (file.exists()) {
                    file.delete();
                    file.createNewFile();
                }
                String audioPath = file.getPath();
                File audioFile = new File(audioPath);

                try {
                    audioFile.createNewFile();
                    // Flag 0 is Base64.DEFAULT.
                    byte[] audioBytes = Base64.decode(audioData, 0);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(audioFile)) {
                        fileOutputStream.write(audioBytes);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block runs after a successful write and also after a caught
                    // IOException, so playback is attempted in either case.
                    audioPath = audioFile.getPath();
                    AudioRecordUtils.getInstance(context).playAudioFromPath(audioPath, this.playCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppInitializer.getCurrentActivity().runOnUiThread(new ToastTask(context, 2));
            UserManage.reportRequestError("composeToAudio", "&catchMsg=" + responseBody + "&errorMsg=" + e.getMessage());
            this.playCallback.onFinish(0);
        }
    }
}
