package pelletor;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Receives the image-to-video config reply ({code, msg, result}) and fills the page from it:
 * points, idea tabs, prompt presets, three-image examples and effects. Also registered as an
 * activity-result callback, whose launcher the page never starts.
 */
public final class ConfigResultHandler implements Observer<String>, ActivityResultCallback {
    public final PelleTorFragment owner;

    public ConfigResultHandler(PelleTorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(String json) {
        // An empty reply is a failed request; ConfigCallback reports that through failData.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        PelleTorFragment f = owner;
        ImgToVideoConfigResultEntity config;
        try {
            JSONObject reply = new JSONObject(json);
            if (reply.optInt("code") != 1) {
                String msg = reply.optString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(f.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            config = new Gson().fromJson(reply.getJSONObject("result").toString(), ImgToVideoConfigResultEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (config == null) {
            return;
        }
        f.configResult = config;
        f.ideaList = config.otherTab;
        f.extraIdeaList = config.referenceVideos;
        if (config.person != null) {
            f.peopleInspirationAdapter.replaceItems(config.person);
        }
        if (config.scenery != null) {
            f.sceneryInspirationAdapter.replaceItems(config.scenery);
        }
        if (config.twoImage != null) {
            f.doubleInspirationAdapter.replaceItems(config.twoImage);
        }
        if (config.threePictures != null) {
            f.thirdInspirationAdapter.DtoList = config.threePictures;
            f.thirdInspirationAdapter.notifyDataSetChanged();
        }
        f.initIdeaTabs();
        f.initSpecialEffects();
        f.updatePoints();
    }

    @Override
    public void onActivityResult(Object result) {
        // The launcher registered with this callback is not kept, so no result arrives here.
    }
}
