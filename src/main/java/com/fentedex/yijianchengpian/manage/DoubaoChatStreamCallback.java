/*
 * Reads a streamed chat-completion reply line by line and converts each chunk into the
 * AiBaiduChatStreamResult shape that the script view already consumes. Each "data:" line except
 * the "[DONE]" marker is parsed as AiDoubaoChatApiStreamResult. The first choice's delta text is
 * appended to the shared content builder, so the builder holds the whole answer so far, and its
 * finish reason sets the end, truncation and clear-history flags. Any other non-empty line counts
 * as a failure: it runs a task on the main thread and is logged as an event. Reports are skipped
 * while the presenter has no view.
 */
package com.fentedex.yijianchengpian.manage;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.init.AppInitializer;
import json.JsonParser;
import app.model.ResultCode;
import text.TextBuilder;

import com.fentedex.baselib.entities.AiBaiduChatStreamResult;
import com.fentedex.baselib.entities.AiDoubaoChatApiStreamResult;
import com.fentedex.baselib.mgr.UserManage;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class  DoubaoChatStreamCallback implements Callback
{
    public final List val$pendingList;
    public final AiScriptManager val$presenter;
    public final JsonParser val$gson;
    /**
     * Collects every chunk's text across the whole stream. It is supplied by the caller and is
     * only appended to here.
     */
    public final StringBuilder val$contentBuilder;

    public DoubaoChatStreamCallback(AiScriptManager presenter, List pendingList, JsonParser gson, StringBuilder contentBuilder)
    {
        this.val$presenter = presenter;
        this.val$pendingList = pendingList;
        this.val$gson = gson;
        this.val$contentBuilder = contentBuilder;
    }

    @Override
    public final void onFailure(Call call, IOException e)
    {
        Log.d("dbg", "onFailure");
        e.printStackTrace();
        if (this.val$presenter.scriptDataView != null)
        {
            this.val$presenter.scriptDataView.onScriptBoardResult(ResultCode.Failure.code, null, "", e.toString(), this.val$pendingList);
        }
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        Log.d("dbg", "onResponse");
        ResponseBody responseBody = response.body();
        if (responseBody != null)
        {
            try (BufferedReader reader = new BufferedReader(responseBody.charStream()))
            {
                String content;
                while ((content = reader.readLine()) != null)
                {
                    boolean empty = TextUtils.isEmpty(content);
                    if (empty)
                    {
                        continue;
                    }
                    Log.d("zzz", "responseBody content = " + content);
                    // Everything after the first colon is the chunk, trimmed before the marker
                    // check and the parse.
                    if (content.contains("data:"))
                    {
                        String substring = content.substring(content.indexOf(":") + 1);
                        substring = substring.trim();
                        // The end-of-stream marker carries no JSON and is skipped without a
                        // report.
                        boolean containsDone = substring.contains("[DONE]");
                        if (!containsDone)
                        {
                            AiDoubaoChatApiStreamResult netResult = (AiDoubaoChatApiStreamResult) this.val$gson.fromJson(substring, new DoubaoChatStreamTypeToken().getType());
                            // A null parse or a missing choices list produces no report for that
                            // line.
                            if ((this.val$presenter.scriptDataView != null) && (netResult != null) && (netResult.getChoices() != null))
                            {
                                boolean isForbidden = false;
                                AiBaiduChatStreamResult result = new AiBaiduChatStreamResult();
                                // Only the first choice is read; any other choices in the chunk
                                // are ignored.
                                AiDoubaoChatApiStreamResult.ChoicesBean bean = netResult.getChoices().get(0);
                                this.val$contentBuilder.append(bean.getDelta().getContent());
                                result.result = (bean.getDelta() != null ? bean.getDelta().getContent() : "");
                                // A finish reason of "stop", "content_filter" or "length" ends the
                                // stream, and the last two also mark it truncated; a mid-stream
                                // chunk with a null reason leaves both flags false.
                                result.is_end = "stop".equals(bean.getFinish_reason()) || "content_filter".equals(bean.getFinish_reason()) || "length".equals(bean.getFinish_reason());
                                result.is_truncated = "content_filter".equals(bean.getFinish_reason()) || "length".equals(bean.getFinish_reason());
                                if ("stop".equals(bean.getFinish_reason()))
                                {
                                    Log.e("zzz", "onResponse: " + this.val$contentBuilder.toString());
                                }
                                // Clear-history is set on "content_filter", or on "stop" when the
                                // presenter finds a forbidden word in the whole accumulated
                                // answer; for example, "length" gives end true, truncated true and
                                // clear false.
                                isForbidden = "content_filter".equals(bean.getFinish_reason()) || ("stop".equals(bean.getFinish_reason()) && this.val$presenter.containsForbiddenWord(this.val$contentBuilder.toString()));
                                result.need_clear_history = isForbidden;
                                Log.e("zzz", "违规值: " + result.need_clear_history);
                                result.finish_reason = bean.getFinish_reason();
                                this.val$presenter.scriptDataView.onScriptBoardResult(ResultCode.Success.code, result, result.result, "返回成功", this.val$pendingList);

                            }
                        }
                    } else
                    {
                        // Any line without "data:" is treated as an error, with no error-code
                        // check: it runs the main-thread task, then reports a failure.
                        if (this.val$presenter.scriptDataView != null)
                        {
                            ContextCompat.getMainExecutor(this.val$presenter.scriptDataView.getViewContext()).execute(new androidx.activity.ScreenCaseRunnable(16, this));
                            this.val$presenter.scriptDataView.onScriptBoardResult(ResultCode.Failure.code, null, "", "返回失败", this.val$pendingList);
                        }

                        UserManage.logEventWithParam(AppInitializer.application, "baidubce", "&msg=" + content);
                    }
                }
            }
            catch (IOException e)
            {
                Log.d("dbg", TextBuilder.of("responseBody.charStream()").append(e.getMessage()).toString());
                e.printStackTrace();
                if (this.val$presenter.scriptDataView != null)
                {
                    String cancel = "stream was reset: CANCEL";
                    // A read error whose message contains "stream was reset: CANCEL" is reported
                    // as a plain failure; any other read error is reported as a network error.
                    if (!e.getMessage().contains(cancel))
                    {
                        this.val$presenter.scriptDataView.onScriptBoardResult(ResultCode.NetworkError.code, null, "", "返回失败", this.val$pendingList);
                    } else
                    {
                        this.val$presenter.scriptDataView.onScriptBoardResult(ResultCode.Failure.code, null, "", "返回失败", this.val$pendingList);
                    }
                }
            }
            // Reached after a read error too, since the catch does not rethrow.
            responseBody.close();
        }
    }
}
