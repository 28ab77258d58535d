/*
 * Logs the result of an asynchronous OkHttp behavior report. A successful response is tagged with
 * the report's type and id, joined by an underscore.
 */
package com.fentedex.baselib.mgr;

import androidx.lifecycle.AppLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 自定义回调类
public final class BehaviorReportCallback implements Callback {
    public final int behaviorType;
    public final int behaviorId;

    // 构造函数，初始化回调类
    public BehaviorReportCallback(int behaviorType, int behaviorId) {
        this.behaviorType = behaviorType;
        this.behaviorId = behaviorId;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        AppLogger.logDebug("devmeng behaviorReport onFailure -> " + e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body into memory and closes it. With type 3 and id 17, the next
        // line logs 3_17.
        AppLogger.logDebug("devmeng behaviorReport response -> " + response.body().string());
        AppLogger.logDebug("devmeng behaviorReport 行为拼接 - " + behaviorType + "_" + behaviorId);
    }
}
