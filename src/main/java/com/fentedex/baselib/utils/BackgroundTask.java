/*
 * Runs one of several background jobs chosen by kind, with target, firstArg and secondArg cast to
 * the types that job expects. Kind 0 copies input filters into an array and hands them to an edit
 * text. Kind 1 runs an Alipay payment and reports the outcome to the pay handler. Kind 2 loads a
 * bitmap into an image view, and kind 3 starts a streaming chat request. Any other kind opens a
 * video in another app or shows a failure toast. The caller must pair each kind with matching
 * argument types, or the casts throw ClassCastException.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.yijianchengpian.manage.BaiduChatStreamCallback;
import com.fentedex.yijianchengpian.manage.AiScriptManager;
import com.fentedex.yijianchengpian.manage.OtherAppVideoOpener;
import com.fentedex.yijianchengpian.manage.ShareFailureHandler;
import json.JsonParser;
import json.JsonWrapper;
import app.player.ShowLoadingRunnable;
import app.ui.misc.StoryBoardAdapter2;
import wxpay.WxPayManager;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch in run; values 0 to 3 are handled explicitly and every other value takes
     * the default branch.
     */
    public final int kind;

    public final Object target;

    public final Object firstArg;

    public final Object secondArg;

    public BackgroundTask(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0://复制输入过滤器并设置到输入框
                FilterList filterList = (FilterList) target;
                InputFilter[] inputFilters = (InputFilter[]) firstArg;
                EditText editText = (EditText) secondArg;
                // The array must be at least as long as the filter list; with 2 filters, slots 0
                // and 1 are overwritten and any later slots keep their contents.
                for (int i = 0; i < filterList.filters.size(); i++) {
                    inputFilters[i] = (InputFilter) filterList.filters.get(i);
                }
                // The filters are handed over by posting to the edit text, so the change reaches
                // the view later on its own thread rather than here.
                editText.post(new ShowLoadingRunnable(editText, 4, inputFilters));
                break;

            case 1://支付宝支付
                WxPayManager wxPayManager = (WxPayManager) target;
                Activity activity = (Activity) firstArg;
                String orderInfo = (String) secondArg;
                // payV2 returns the result map directly, and the lines below read its resultStatus
                // entry to build the handler message.
                Map result = new PayTask(activity).payV2(orderInfo, true);
                androidx.lifecycle.AppLogger.logDebug("orderInfo -> "+orderInfo);
                String resultStatus = (String) result.get("resultStatus");
                Message msgObj = Message.obtain();
                // Any status other than the string "9000" is reported as 6001; a status of "6001"
                // or a missing status both give what = 6001, and only "9000" gives 9000.
                msgObj.what = 6001;
                if (String.valueOf(9000).equals(resultStatus)) {
                    msgObj.what = 9000;
                }
                msgObj.obj = result;
                androidx.lifecycle.AppLogger.logDebug("alipay callback result => " + result);
                wxPayManager.payHandler.sendMessage(msgObj);
                break;

            case 2:
                StoryBoardAdapter2 storyBoardAdapter2 = (StoryBoardAdapter2) target;
                ImageView iv = (ImageView) firstArg;
                Bitmap blurBitmap = (Bitmap) secondArg;
                androidx.appcompat.app.ImageLoadUtils.loadImage(storyBoardAdapter2.context,
                            iv, blurBitmap);
                break;

            case 3://流式请求对话接口
                AiScriptManager aiScriptManager = (AiScriptManager) target;
                List baseMsgList = (List) firstArg;
                StringBuilder responseBuilder = (StringBuilder) secondArg;
                JsonParser jsonMapper = new JsonParser();
                String json = jsonMapper.toJson(baseMsgList);
                JsonWrapper jsonWrapper = new JsonWrapper();
                // The message list is serialized to JSON text and parsed back, so it can be stored
                // as the messages field alongside stream and model.
                jsonWrapper.put(JsonParser.parseJson(json), "messages");
                jsonWrapper.put(true, "stream");
                jsonWrapper.put(UserManage.getUserBean().douBaoModel, "model");
                RequestBody requestBody = RequestBody.create(
                        jsonWrapper.toJsonString(), MediaType.parse("application/json"));
                Request request = new Request.Builder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("User-Agent", DataService.getUserAgent())
                        .header("Authorization", "Bearer YOUR_API_KEY")
                        .url("https://ark.cn-beijing.volces.com/api/v3/chat/completions")
                        .post(requestBody)
                        .build();
                // A new client is built for each request and kept on the manager, replacing any
                // earlier one.
                aiScriptManager.httpClient = new OkHttpClient.Builder().build();
                // The request passes through applyBaseUrlOverride before sending, and the streamed
                // reply goes to the callback, which also receives the message list and the same
                // parser.
                aiScriptManager.httpClient.newCall(DataService.applyBaseUrlOverride(request)).enqueue(
                        new BaiduChatStreamCallback(aiScriptManager,
                                baseMsgList, jsonMapper));
                break;

            default:
                ShareFailureHandler failureHandler = (ShareFailureHandler) target;
                String videoPath = (String) firstArg;
                Activity act = (Activity) secondArg;
                // A non-empty path goes to the video opener; a null or empty path shows the
                // failure toast on the activity's UI thread.
                if (!TextUtils.isEmpty(videoPath)) {
                    //打开第三方app
                    OtherAppVideoOpener.getInstance()
                            .openVideo(videoPath);
                } else {
                    //路径为空，弹窗提示失败
                    act.runOnUiThread(
                            new ShareFailureHandler.ShareFailToastRunnable(act));
                }
                break;
        }
    }
}
