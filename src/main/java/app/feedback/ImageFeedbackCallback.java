package app.feedback;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Answer of the picture like/dislike report; nothing waits for it, so it is only logged. */
public class ImageFeedbackCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("reportTest", "like_or_dislike failed: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.i("reportTest", "like_or_dislike code=" + response.code());
        response.close();
    }
}
