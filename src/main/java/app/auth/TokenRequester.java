package app.auth;

import com.fentedex.baselib.net.DataService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fetches the access token of the Baidu Wenxin chat (OAuth client credentials). fetch blocks, so
 * callers run it off the main thread; the token is left in accessToken.
 */
public class TokenRequester {
    public String accessToken;

    public void fetch() throws IOException, TokenException, JSONException {
        Request request = new Request.Builder()
                .url("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials"
                        + "&client_id=YOUR_API_KEY&client_secret=YOUR_SECRET_KEY")
                .post(RequestBody.create("", null))
                .build();
        try (Response response = DataService.getOkHttpClient().newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            if (json.has("error")) {
                throw new TokenException(json.optString("error_description", json.optString("error")));
            }
            accessToken = json.getString("access_token");
        }
    }
}
