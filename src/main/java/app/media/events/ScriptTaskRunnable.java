/*
 * Runs one of two jobs chosen by taskType over four untyped slots. With 0 it forwards a
 * load-started event to one listener. With any other value it fetches an access token through a
 * TokenRequester, then sends a streaming chat request built from a message list and a system
 * prompt, and leaves the response to an asynchronous stream callback. Every failure before the
 * request is sent goes to the manager's scriptDataView, if one is set, with a ResultCode and the
 * original message list.
 */
package app.media.events;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.LoadEventInfo;

import android.text.TextUtils;
import android.util.Log;

import app.auth.TokenException;
import app.auth.TokenRequester;
import json.JsonWrapper;
import app.model.ResultCode;
import json.JsonParser;

import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.yijianchengpian.manage.BaiduChatStreamCallback;
import com.fentedex.yijianchengpian.manage.AiScriptManager;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;

public final class ScriptTaskRunnable implements Runnable {
    public final int taskType;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ScriptTaskRunnable(Object first, Object second, Object third, Object fourth, int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
                MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) this.second;
                LoadEventInfo loadEventInfo = (LoadEventInfo) this.third;
                MediaLoadData mediaLoadData = (MediaLoadData) this.fourth;
                // dispatchLoadStarted posts this; the window index and period id come from the
                // dispatcher at run time.
                mediaSourceEventListener.onLoadStarted(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
            default:
                AiScriptManager aiScriptManager = (AiScriptManager) this.first;
                TokenRequester requester = (TokenRequester) this.second;
                List list = (List) this.third;
                String systemPrompt = (String) this.fourth;
                // getClass() makes a null manager fail before the token is fetched.
                aiScriptManager.getClass();
                String token = null;
                try {
                    // fetch() must run before accessToken is read, and the field is taken as the
                    // token only if fetch() returns without throwing.
                    requester.fetch();
                    token = requester.accessToken;
                } catch (IOException e) {
                    Log.d("devtag", "IOException");
                    e.printStackTrace();
                    Contact.AiVideoScriptDataView aiVideoScriptDataView = aiScriptManager.scriptDataView;
                    if (aiVideoScriptDataView != null) {
                        // Network failures get NetworkError, while the token and JSON failures
                        // below get Failure; all three pass e.toString() as the message.
                        aiVideoScriptDataView.onScriptBoardResult(ResultCode.NetworkError.code, null, "", e.toString(), list);
                    }
                    return;
                } catch (TokenException e) {
                    Log.d("devtag", "DemoException");
                    e.printStackTrace();
                    Contact.AiVideoScriptDataView aiVideoScriptDataView = aiScriptManager.scriptDataView;
                    if (aiVideoScriptDataView != null) {
                        aiVideoScriptDataView.onScriptBoardResult(ResultCode.Failure.code, null, "", e.toString(), list);
                    }
                    return;
                } catch (JSONException e) {
                    Log.d("devtag", "JSONException");
                    e.printStackTrace();
                    Contact.AiVideoScriptDataView aiVideoScriptDataView = aiScriptManager.scriptDataView;
                    if (aiVideoScriptDataView != null) {
                        aiVideoScriptDataView.onScriptBoardResult(ResultCode.Failure.code, null, "", e.toString(), list);
                        // break leaves the switch, which ends run() just as return does.
                        break;
                    }
                    return;
                }
                // A null or empty token is reported as Failure with no error text, and no request
                // is made.
                if (TextUtils.isEmpty(token)) {
                    Contact.AiVideoScriptDataView aiVideoScriptDataView = aiScriptManager.scriptDataView;
                    if (aiVideoScriptDataView != null) {
                        aiVideoScriptDataView.onScriptBoardResult(ResultCode.Failure.code, null, "", "", list);
                        break;
                    }
                } else {
                    String url = "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions".concat("?access_token=" + token);
                    JsonParser jsonParser = new JsonParser();
                    // The list is serialized to text and then parsed back before it is placed
                    // under "messages".
                    String resultJson = jsonParser.toJson(list);
                    JsonWrapper jsonObject = new JsonWrapper();
                    // JsonWrapper.put takes the value first and the key second.
                    jsonObject.put(JsonParser.parseJson(resultJson), "messages");
                    jsonObject.put(systemPrompt, "system");
                    jsonObject.put(true, "stream");
                    // Streaming is requested, and the reply is capped at 2048 output tokens.
                    jsonObject.put(2048, "max_output_tokens");
                    RequestBody body = RequestBody.create(jsonObject.build(), MediaType.parse("application/json"));
                    Request request = new Request.Builder()
                            .addHeader("Content-Type", "application/json")
                            .addHeader("User-Agent", DataService.getUserAgent())
                            .url(url)
                            .post(body)
                            .build();
                    // A new client is built for each request and stored on the manager, replacing
                    // any earlier one.
                    aiScriptManager.httpClient = new OkHttpClient.Builder().build();
                    // The request passes through DataService.applyBaseUrlOverride before it is
                    // sent. enqueue returns at once, and the stream callback receives the manager,
                    // list and parser to handle the reply.
                    aiScriptManager.httpClient.newCall(DataService.applyBaseUrlOverride(request)).enqueue(new BaiduChatStreamCallback(aiScriptManager, list, jsonParser));
                    return;
                }
                return;
        }
    }
}
