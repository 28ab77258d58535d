/*
 * Turns a delete reply into a boolean on deleteResult: true only when the body parses as a JSON
 * object whose "code" is 1, false on a failed call, an unreadable body or invalid JSON.
 */
package viewmodel;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Posts into the view model whether the delete succeeded: reply code 1, as PopImgVideoToolMore reads it.
 */
public final class ImgVideoDeleteCallback implements Callback {
    public final ImgVideoViewModel viewModel;

    public ImgVideoDeleteCallback(ImgVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        viewModel.deleteResult.postValue(false);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String body = response.body() == null ? "" : response.body().string();
            // optInt gives 0 when "code" is absent, so such a reply is false; a null body becomes
            // "", which makes JSONObject throw and posts false.
            viewModel.deleteResult.postValue(new JSONObject(body).optInt("code") == 1);
        } catch (JSONException | IOException e) {
            viewModel.deleteResult.postValue(false);
        }
    }
}
