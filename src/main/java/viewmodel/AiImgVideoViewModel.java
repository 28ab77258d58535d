/*
 * Sends one multipart image-to-video request and reports its progress and outcome through
 * LiveData. makeVideo raises checkData, splits the queued images into local files sent as parts
 * and remote URLs gathered into a JSON array, adds the form fields and enqueues the call on the
 * shared OkHttp client. Both callbacks lower checkData and post a string to videoData: the reply
 * body, or "" when the call failed.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmevel.libimgvideo.entities.ImageToVideoPatam;
import com.belmevel.libimgvideo.entities.ImgCheckEntity;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.RequestParamsUtil;

import org.json.JSONArray;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * State of the image-to-video page: the config reply, the make-video reply, the loading flag,
 * failure messages and a "make the same" history passed in as JSON.
 */
public class AiImgVideoViewModel extends ViewModel {
    public final MutableLiveData<String> configData = new MutableLiveData<>();
    public final MutableLiveData<String> videoData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> checkData = new MutableLiveData<>();
    public final MutableLiveData<String> failData = new MutableLiveData<>();
    public final MutableLiveData<String> paramData = new MutableLiveData<>();

    /**
     * Sends the request with its queued images: local files are uploaded as "file" parts, images
     * that are already remote (an unchanged inspiration or history image) travel as URLs in
     * imgUrls. The raw reply goes to videoData, and "" when no reply came.
     */
    public void makeVideo(ImageToVideoPatam param) {
        // checkData goes true before any work and is set false in both callbacks, so the loading
        // flag ends on every path.
        checkData.postValue(true);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // imgUrls is always sent, as "[]" when every image is a local file.
        JSONArray imgUrls = new JSONArray();
        for (ImgCheckEntity entity : param.imgPathList) {
            // The test is a case-sensitive prefix match, so "https" paths also count as remote;
            // anything else is read as a local file path.
            if (entity.imgPath.startsWith("http")) {
                imgUrls.put(entity.imgPath);
            } else {
                File file = new File(entity.imgPath);
                // Every local image uses the same part name "file", so three local images give
                // three "file" parts in list order; OkHttp reads the file when the body is
                // written, not here.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
            }
        }
        builder.addFormDataPart("appCode", "yjcp");
        builder.addFormDataPart("param", RequestParamsUtil.getParam());
        builder.addFormDataPart("imgUrls", imgUrls.toString());
        // Non-string fields go through String.valueOf, while prompt, cfg, newImgFlag and
        // aspectRatio are added as they are.
        builder.addFormDataPart("isGuru", String.valueOf(param.isGuru));
        builder.addFormDataPart("prompt", param.prompt);
        builder.addFormDataPart("cfg", param.cfg);
        builder.addFormDataPart("videoType", String.valueOf(param.videoType));
        builder.addFormDataPart("videoMode", String.valueOf(param.videoMode));
        builder.addFormDataPart("recommendId", String.valueOf(param.recommendId));
        builder.addFormDataPart("sameId", String.valueOf(param.sameId));
        builder.addFormDataPart("isHD", String.valueOf(param.isHD));
        builder.addFormDataPart("newImgFlag", param.newImgFlag);
        builder.addFormDataPart("aspectRatio", param.aspectRatio);
        Request request = new Request.Builder()
                .url("https://app.example/papp/image_to_video")
                .post(builder.build())
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why every update uses
        // postValue rather than setValue.
        DataService.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                checkData.postValue(false);
                videoData.postValue("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // A null body and a failed read both become "", the same value onFailure
                    // posts; a non-2xx reply still posts its body.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    body = "";
                }
                // The flag is lowered only after the body has been read, so loading stays visible
                // while it downloads.
                checkData.postValue(false);
                videoData.postValue(body);
            }
        });
    }
}
