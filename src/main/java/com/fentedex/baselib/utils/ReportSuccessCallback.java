/*
 * Callback for the batch posts from uploadFunnelEvents: a transport failure logs the exception
 * message, and any HTTP response, whatever its status, logs the ids and closes the body.
 */
package com.fentedex.baselib.utils;

import androidx.lifecycle.AppLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ReportSuccessCallback implements Callback {
	public final String eventIds;

	public ReportSuccessCallback(String eventIds) {
		this.eventIds = eventIds;
	}

	@Override
	public final void onFailure(Call call, IOException e) {
		AppLogger.logDebug("funnelEvent 事件上报失败 -> " + e.getMessage());
	}

	@Override
	public final void onResponse(Call call, Response response) {
		AppLogger.logDebug("funnelEvent 事件上报成功 -> " + eventIds);
		response.close();
	}

}
