/*
 * Handles the reply to a script task detail request by parsing it as
 * HttpResult<AiVideoTaskDetailEntity>. When the code is 1, it stores the detail on the requesting
 * activity and posts AiScriptAnswerRunnable to that activity's UI thread. Otherwise it toasts the
 * server message on the current activity. A failed request toasts its failure text the same way,
 * and empty texts show nothing.
 */
package com.fentedex.yijianchengpian.manage;

import android.text.TextUtils;

import app.init.AppInitializer;
import json.JsonParser;

import com.fentedex.baselib.entities.AiVideoTaskDetailEntity;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.net.RequestCallback;
import com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity;
import com.fentedex.yijianchengpian.ui.ToastShowTask;

public final class  ScriptTaskDetailCallback extends RequestCallback
{
    public final VideoTaskManager.ActionListener val$imageQueryListener;

    public ScriptTaskDetailCallback(VideoTaskManager.ActionListener imageQueryListener)
    {
        this.val$imageQueryListener = imageQueryListener;
    }

    @Override
    public final void onSuccess(String s)
    {
        // A null parse result ends handling with no toast and no update.
        HttpResult httpResult = (HttpResult) new JsonParser().fromJson(s, new ScriptTaskDetailTypeToken().getType());
        if (httpResult == null)
        {
            this.val$imageQueryListener.getClass();
            return;
        }

        int code = httpResult.code;
        // The listener must be an AiScriptAnswerActivity; any other implementation fails this
        // cast.
        AiScriptAnswerActivity activity = (AiScriptAnswerActivity) this.val$imageQueryListener;
        if (code == 1)
        {
            activity.taskDetail = (AiVideoTaskDetailEntity) httpResult.result;
            activity.runOnUiThread(new com.fentedex.yijianchengpian.ui.AiScriptAnswerRunnable(activity, 1));
        }
        else
        {
            String msg = httpResult.msg;
            if (!TextUtils.isEmpty(msg))
            {
                AppInitializer.getCurrentActivity().runOnUiThread(new ToastShowTask(msg));
            }
        }
    }

    @Override
    public final void onFailed(String s)
    {
        this.val$imageQueryListener.getClass();
        if (!TextUtils.isEmpty(s))
        {
            AppInitializer.getCurrentActivity().runOnUiThread(new ToastShowTask(s));
        }
    }
}
