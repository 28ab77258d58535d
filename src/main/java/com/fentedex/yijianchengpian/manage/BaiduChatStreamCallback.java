/*
 * Reads a streamed AI chat reply line by line and reports each piece to the presenter's script
 * view. A line containing "data:" carries one JSON chunk, which is parsed into
 * AiBaiduChatStreamResult and reported as a success. Any other non-empty line is read as an error
 * object, reported as a failure and logged as an event. Every report carries the pending list the
 * callback was built with, and each report is skipped while the presenter has no view.
 */
package com.fentedex.yijianchengpian.manage;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.TargetCaseRunnable;
import androidx.core.content.ContextCompat;

import app.init.AppInitializer;
import json.JsonParser;
import app.model.ResultCode;
import text.TextBuilder;

import com.fentedex.baselib.entities.AiBaiduChatStreamResult;
import com.fentedex.baselib.mgr.UserManage;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class  BaiduChatStreamCallback implements Callback
{
    public final List val$pendingList;
    public final AiScriptManager val$presenter;
    public final JsonParser val$gson;

    public BaiduChatStreamCallback(AiScriptManager presenter, List pendingList, JsonParser gson)
    {
        this.val$presenter = presenter;
        this.val$pendingList = pendingList;
        this.val$gson = gson;
    }

    /**
     * The request got no reply, so one failure is reported whose message is the exception text.
     */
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
        // With no body, nothing is reported at all.
        if (responseBody != null)
        {
            try (BufferedReader reader = new BufferedReader(responseBody.charStream()))
            {
                String content;
                // Empty lines are skipped, so only lines with content reach the parser or the
                // error path.
                while ((content = reader.readLine()) != null)
                {
                    boolean empty = TextUtils.isEmpty(content);
                    if (empty)
                    {
                        continue;
                    }
                    Log.d("dbg", "responseBody content = " + content);
                    if (content.contains("data:"))
                    {
                        // Takes everything after the first colon, so data: {"result":"Hi"} yields
                        // " {"result":"Hi"}", which is trimmed before parsing.
                        String substring = content.substring(content.indexOf(":") + 1);
                        AiBaiduChatStreamResult netResult = (AiBaiduChatStreamResult) this.val$gson.fromJson(substring.trim(), new BaiduChatStreamTypeToken().getType());
                        if (this.val$presenter.scriptDataView != null)
                        {
                            // The chunk's own result text is passed alongside the parsed object,
                            // one report per data line.
                            this.val$presenter.scriptDataView.onScriptBoardResult(ResultCode.Success.code, netResult, netResult.result, "返回成功", this.val$pendingList);
                        }
                    }
                    else
                    {
                        Integer i;
                        try
                        {
                            // A line that is not a JSON object leaves the code null, so it falls
                            // to the plain failure branch.
                            i = JsonParser.parseObject(content).getInteger("error_code");
                        } catch (RuntimeException ex)
                        {
                            i = null;
                        }
                        // Codes 18 and 336501 also run a task on the main thread of the view's
                        // context before the failure is reported; other codes, or no code, only
                        // report.
                        if (i != null && (i == 18 || i == 336501))
                        {
                            if (this.val$presenter.scriptDataView != null)
                            {
                                ContextCompat.getMainExecutor(this.val$presenter.scriptDataView.getViewContext()).execute(new TargetCaseRunnable(14, this));
                                this.val$presenter.scriptDataView.onScriptBoardResult(ResultCode.Failure.code, null, "", "返回失败", this.val$pendingList);
                            }
                        } else if (this.val$presenter.scriptDataView != null)
                        {
                            this.val$presenter.scriptDataView.onScriptBoardResult(ResultCode.Failure.code, null, "", "返回失败", this.val$pendingList);
                        }
                        // Each non-data line is logged as an event, whatever its error code and
                        // whether or not a view was present.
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
                    String message = e.getMessage();
                    // A read error whose message contains "stream was reset: CANCEL" is reported
                    // as a plain failure; any other read error, including one without a message,
                    // is reported as a network error.
                    if (message == null || !message.contains(cancel))
                    {
                        this.val$presenter.scriptDataView.onScriptBoardResult(ResultCode.NetworkError.code, null, "", "返回失败", this.val$pendingList);
                    } else
                    {
                        this.val$presenter.scriptDataView.onScriptBoardResult(ResultCode.Failure.code, null, "", "返回失败", this.val$pendingList);
                    }
                }
            }
            // Reached after a normal end and after a read error alike, since the catch does not
            // rethrow.
            responseBody.close();
        }
    }
}
