/*
 * Reports step-by-step funnel events to a batch endpoint. One shared instance maps each funnel key
 * to an ordered array of event ids. Callers name a key and a step index, and buildJointEventIds
 * turns that into a comma-separated list of ids that are not yet reported and whose previous step
 * is done. uploadFunnelEvents records those ids on the UserBean and posts them with OkHttp. For
 * unregistered users the ids are stored instead of sent, and retryUnreportedEvents posts a given
 * id list without that bookkeeping.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ContextToastHelper;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;

import app.model.VideoTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/*
 * 漏斗埋点：每个事件 key 对应一组需按顺序上报的事件 id。
 */
public final class FunnelEventReporter {
	// region 参数
	public final HashMap<String, int[]> eventIdsByKey;
	/**
	 * Volatile, so the double-checked locking in getInstance never hands out a half-built
	 * instance.
	 */
	public static volatile FunnelEventReporter instance;
	public final Context appContext;

	/**
	 * Only the context passed on the first call is kept; later calls return the same instance and
	 * ignore their argument.
	 */
	public static FunnelEventReporter getInstance(Context context) {
		if (instance == null) {
			synchronized (FunnelEventReporter.class) {
				if (instance == null) {
					instance = new FunnelEventReporter(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Static key fields are set when the class loads, before this runs, so the map is keyed by
	 * their values at that moment; reassigning a key field afterwards does not re-key the map.
	 */
	public FunnelEventReporter(Context context) {
		appContext = (Context) ContextToastHelper.checkNotNull(context);

		// 初始化漏斗事件集合
		eventIdsByKey = new HashMap<>();
		// The position in each array is the step index callers pass, so reordering or inserting
		// ids shifts every later step and changes which id counts as the previous step.
		eventIdsByKey.put(eventKey1589, new int[]{22472, 22473, 22474, 22475, 22476, 22477, 22479, 22480, 22481, 22482});

		eventIdsByKey.put(eventKey1586, new int[]{22453, 22454, 22455, 22456, 22457});

		eventIdsByKey.put(eventKey1585, new int[]{22446, 22447, 22448, 22449, 22450, 22451, 22452, 24584, 24585, 24586});

		eventIdsByKey.put(drawEventKey, new int[]{22435, 22436, 22437, 22438, 22439, 22440, 22441, 22442, 22443, 22444, 22445});

		eventIdsByKey.put(eventKey1587, new int[]{22458, 22459, 22460, 22462, 22463, 22464});

		eventIdsByKey.put(eventKey1591, new int[]{22487, 22488, 22489, 22490, 22491, 22492, 22493, 24571, 24572, 24573});

		eventIdsByKey.put(videoEventKey, new int[]{22494, 22495, 22496, 22497, 22498, 22499, 22500, 22501, 22502, 22503, 22504});

		eventIdsByKey.put(eventKey1665, new int[]{23387, 23389, 23390, 23391, 23392, 23393, 23394, 24588, 24587, 24589});

		eventIdsByKey.put(eventKey1666, new int[]{23395, 23396, 23397, 23398, 23399, 23400, 23401, 23402, 23403});

		eventIdsByKey.put(eventKey1798, new int[]{24574, 24575, 24576, 24577, 24578, 24579});

		eventIdsByKey.put(eventKey1799, new int[]{24580, 24581, 24582, 24583});

		eventIdsByKey.put(eventKey1865, new int[]{25167, 25168, 25170, 25169, 25172, 25173, 25174, 25175, 25176, 25177});

		eventIdsByKey.put(eventKey1864, new int[]{25155, 25156, 25157, 25158, 25159, 25161, 25162, 25163, 25164, 25165, 25166});
	}
	// endregion


	// region  功能逻辑组件

	/**
	 * 上报漏斗事件
	 *
	 * @param eventIds 事件 id 集合，以逗号分隔
	 */
	public final void uploadFunnelEvents(String eventIds) {
		AppLogger.logDebug("sam funnelEvent 事件准备进行上报" + eventIds);
		// 事件 id 集合为空则不进行上报
		if (TextUtils.isEmpty(eventIds)) {
			// buildJointEventIds returns an empty string when no id qualifies, so repeated or
			// out-of-order steps end here with no bookkeeping.
			AppLogger.logDebug("sam funnel 不进行上报");
			return;
		}
		// Ids are appended to funnelEventReported and saved before the registration check and the
		// request, so they count as reported even when they are only stored or the request fails.
		UserBean userBean = UserManage.getUserBean();

		// 将曾经上报或者本次上报的事件 id 记录到 UserBean 中
		if (TextUtils.isEmpty(userBean.funnelEventReported)) {
			userBean.funnelEventReported = eventIds;
		} else {
			userBean.funnelEventReported += "," + eventIds;
		}
		UserManage.saveUserBean();
		Log.e("zzz", "getJointEventItemId:3 " + userBean.funnelEventReported);
		// 已暂存的遗漏事件
		String omitFunnelEvent = PrefsHelper.getPrefs().getString("FUNNELOMITEVENT", "");
		// 未注册用户只暂存事件，不上报
		if (!userBean.is_register) {
			// For unregistered users the ids are appended to the stored list with a comma, e.g.
			// stored "22435" plus "22436" gives "22435,22436", and nothing is sent.
			if (TextUtils.isEmpty(omitFunnelEvent)) {
				PrefsHelper.setFunnelEvent(eventIds);
			} else {
				PrefsHelper.setFunnelEvent(omitFunnelEvent + "," + eventIds);
			}
			return;
		}

		final OkHttpClient okHttp = DataService.getOkHttpClient();
		//构建参数
		AppLogger.logDebug("alex 漏斗参数 json = " + RequestParamsUtil.buildAcsParams(appContext));

		// acsparam is the buildAcsParams result for the app context, passed through aesEncryptHex;
		// the parameters are built again here after the log line above.
		String jsonParam = RequestParamsUtil.aesEncryptHex(RequestParamsUtil.buildAcsParams(appContext).toString());

		FormBody body = new FormBody.Builder()
				.add("acsparam", jsonParam)
				.add("key", "YOUR_APP_KEY")
				.add("eventids", eventIds)
				.build();

		Request request = new Request.Builder()
				.addHeader("Content-Type", "text/plain")
				.url("https://events.example/service/reporteventbatch")
				.post(body)
				.build();

		// enqueue returns at once, the request runs on OkHttp's dispatcher threads, and
		// ReportSuccessCallback only logs the outcome.
		okHttp.newCall(request).enqueue(new ReportSuccessCallback(eventIds));
	}

	/**
	 * Joins every funnel key with commas in HashMap iteration order, which is unspecified; keys
	 * 1584 and 1585 build "1584,1585," and the trailing comma is cut.
	 */
	public final String joinEventKeys() {
		StringBuilder keysBuilder = new StringBuilder("");
		// Without this guard, an empty builder would make length - 1 equal -1 and substring would
		// throw.
		if (eventIdsByKey.size() == 0)
			return keysBuilder.toString();
		for (String key : eventIdsByKey.keySet()) {
			keysBuilder.append(key).append(",");
		}
		AppLogger.logDebug("alex funnel event id -> " + keysBuilder.substring(0, keysBuilder.length() - 1));
		return keysBuilder.substring(0, keysBuilder.length() - 1);
	}


	/**
	 * 根据 eventIndex、eventKey 获取对应的事件 id
	 */
	public final String buildJointEventIds(List<FunnelEventItem> items) {
		// Items are checked in list order, so an item can count on an earlier item of the same
		// batch as its previous step.
		UserBean userBean = UserManage.getUserBean();
		String jointEventIds = "";

		for (int i = 0; i < items.size(); i++) {
			FunnelEventItem item = items.get(i);
			// 判断是否有对应的事件 key
			int[] ids = eventIdsByKey.get(item.eventKey);
			// An unknown key, or an index out of range below, abandons the whole batch and returns
			// an empty string, dropping ids already gathered from earlier items.
			if (ids == null) {
				return "";
			}
			// 事件索引需在事件集合范围内
			if (item.eventIndex >= ids.length || item.eventIndex < 0) {
				AppLogger.logDebug("funnel reportEvent: 事件索引超出事件集合");
				return "";
			}
			// 未上报过的事件，且前一个事件已上报或本次一并上报时才加入（满足上报顺序）
			int eventId = ids[item.eventIndex];
			// Wrapping both sides in commas makes this an exact id match: with "22435,22436"
			// recorded, 22436 is found as a whole id rather than as part of a longer one.
			if (!("," + userBean.funnelEventReported + ",").contains("," + eventId + ",")) {
				// Step 0 has no predecessor, so once unreported it is added straight away.
				if (item.eventIndex > 0) {
					int previousId = ids[item.eventIndex - 1];
					// A later step is skipped unless its previous id appears in the recorded list
					// or among the ids gathered so far; e.g. drawEventKey step 2 is 22437 and
					// needs 22436 there.
					if (!userBean.funnelEventReported.contains("" + previousId)
							&& !jointEventIds.contains(String.valueOf(previousId))) {
						continue;
					}
				}
				// Only the first id goes in without a comma, so the result is either "" or
				// "id,id,..." with no stray commas.
				jointEventIds = TextUtils.isEmpty(jointEventIds) ? eventId + "" : jointEventIds + "," + eventId;
			}
		}
		Log.e("zzz", "getJointEventItemId:2 " + userBean.funnelEventReported);
		return jointEventIds;
	}

	/**
	 * One requested step: eventKey selects an array in eventIdsByKey, and eventIndex is a position
	 * in it counted from 0.
	 */
	public static final class FunnelEventItem {
		public String eventKey;
		public int eventIndex;

		public FunnelEventItem(String eventKey, int eventIndex) {
			this.eventKey = eventKey;
			this.eventIndex = eventIndex;
		}
	}

	/**
	 * Keys are decimal strings, so lookups match on text, e.g. drawEventKey is "1584"; the aliases
	 * below share these values and therefore the same steps and reported ids.
	 */
	public static String drawEventKey = String.valueOf(1584);
	public static String eventKey1585 = String.valueOf(1585);
	public static String eventKey1586 = String.valueOf(1586);
	public static String eventKey1587 = String.valueOf(1587);
	public static String eventKey1589 = String.valueOf(1589);
	public static String eventKey1591 = String.valueOf(1591);
	public static String videoEventKey = String.valueOf(1592);
	public static String eventKey1665 = String.valueOf(1665);
	public static String eventKey1666 = String.valueOf(1666);
	public static String eventKey1798 = String.valueOf(1798);
	public static String eventKey1799 = String.valueOf(1799);
	public static String eventKey1865 = String.valueOf(1865);
	public static String eventKey1864 = String.valueOf(1864);
	// Names the start, main and guide screens use for the funnels above; each needs a funnel long
	// enough for the highest step its callers report.
	public static String eventKeyB = eventKey1585; // drawing conversion (non-VIP)
	public static String eventKeyC = eventKey1586;
	public static String eventKeyD = eventKey1798;
	public static String eventKeyE = eventKey1589; // first guide (greeting, intro, select)
	public static String greetingEventKey = eventKeyE;
	public static String eventKeyG = eventKey1864; // image-to-video conversion
	public static String eventKeyH = eventKey1865;
	public static String eventKeyI = eventKey1587; // pay popup
	public static String eventKeyJ = eventKey1799;
	public static String nonVipMainEventKey = eventKeyJ;
	public static String eventKeyK = eventKey1665; // video guide
	public static String aiStartPrintEventKey = eventKeyK;
	public static String eventKeyL = eventKey1666; // drawing guide
	public static String aiStartEventKey = eventKeyL;
	// Names the pay pages and paywalls use (helper vip). The conversion funnels follow the tabs;
	// the others are matched to a funnel long enough for the steps their callers report (role
	// assumed: the tree does not say which id each one had).
	public static String eventKeyF = videoEventKey; // video conversion
	public static String eventKeyAiVideo = videoEventKey;
	public static String VIDEO_CONVERSION_FUNNEL_KEY = videoEventKey;
	public static String eventKeyAiDrawing = eventKeyB;
	public static String DRAW_CONVERSION_FUNNEL_KEY = eventKeyB;
	public static String eventKeyPelleTor = eventKeyG;
	public static String I2V_CONVERSION_FUNNEL_KEY = eventKeyG;
	public static String eventKeyVipPay = eventKeyI; // pay page conversion
	public static String PAY_CONVERSION_FUNNEL_KEY = eventKeyI;
	public static String eventKeyCorrectPay = eventKey1591; // attribution path (steps 7-9)
	public static String ATTRIBUTION_CONVERSION_FUNNEL_KEY = eventKey1591;
	public static String eventKeyPayPage = eventKeyC; // pay page shown / closed
	public static String EFFICIENCY_CONVERSION_FUNNEL_KEY = eventKeyC;
	public static String FUNNEL_KEY_PAY_POP_SHOW = eventKeyD;
	public static String MAIN_BUSINESS_BACKGROUND_EVENT_KEY = eventKeyH;
	public static String MAIN_BUSINESS_NAVIGATION_EVENT_KEY = eventKeyH;

	// endregion

	public final void reportAiUsage(int type) {
		// Video counts below 6 ask for step 4 + count (count 2 gives step 6, id 22500) and exactly
		// 100 asks for step 10; other counts report nothing, and a negative count gives an index
		// below 0 that buildJointEventIds rejects.
		int videoId = VideoTab.AI_VIDEO.id;
		if (type == videoId) {
			int count = UserManage.getFuncUseCount(videoId);
			if (count < 6) {
				reportFunnelEvent(4 + count, videoEventKey);
			} else if (count == 100) {
				reportFunnelEvent(10, videoEventKey);
			}
		} else if (type == VideoTab.AI_DRAWING.id) {
			int count = UserManage.getUserBean().aiPicUseCount;
			// Drawing counts below 4 give step 3 + count; e.g. aiPicUseCount 2 gives step 5, id
			// 22440, which is sent only once 22439 is recorded.
			if (count < 4) {
				reportFunnelEvent(3 + count, drawEventKey);
			} else if (count == 5) {
				reportFunnelEvent(7, drawEventKey);
			} else if (count == 10) {
				reportFunnelEvent(8, drawEventKey);
			} else if (count == 50) {
				reportFunnelEvent(9, drawEventKey);
			} else if (count >= 100) {
				// Every count of 100 or more asks for step 10 again, and after the first send it
				// is filtered out as already reported.
				reportFunnelEvent(10, drawEventKey);
			}

		}
	}

	/**
	 * Single-step wrapper: an unknown key, a bad index, a repeat or a missing previous step yields
	 * an empty string, and uploadFunnelEvents then returns without sending.
	 */
	public final void reportFunnelEvent(int index, String key) {
		ArrayList<FunnelEventItem> items = new ArrayList<>();
		items.add(new FunnelEventItem(key, index));
		uploadFunnelEvents(buildJointEventIds(items));
	}

	/**
	 * Posts the given ids as they are: unlike uploadFunnelEvents, it skips the registration check
	 * and does not add them to funnelEventReported, so the caller decides which ids go out.
	 */
	public final void retryUnreportedEvents(String unreportedEventId) {
		// 构造包含事件内容的请求
		String jsonParam = RequestParamsUtil.aesEncryptHex(RequestParamsUtil.buildAcsParams(appContext).toString());
		FormBody body = new FormBody.Builder()
				.add("acsparam", jsonParam)
				.add("key", "YOUR_APP_KEY")
				.add("eventids", unreportedEventId)
				.build();

		Request.Builder builder = new Request.Builder()
				.addHeader("Content-Type", "text/plain")
				.url("https://events.example/service/reporteventbatch")
				.post(body);

		Request request = builder.build();

		OkHttpClient okHttp = DataService.getOkHttpClient();
		AppLogger.logDebug("funnelEvent 遗漏事件上报 -> ");
		// ResendCallback only logs, and on failure the ids are not kept anywhere by this code.
		okHttp.newCall(request).enqueue(new ResendCallback(unreportedEventId));

	}
}
