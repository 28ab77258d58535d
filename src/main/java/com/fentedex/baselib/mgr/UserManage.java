/*
 * Holds the app's per-user state as one lazily loaded UserBean, cached in a static field and
 * mirrored as JSON in shared preferences, plus static tables of tags, labels and prompt themes.
 * Setters change the bean returned by getUserBean and then call saveUserBean, so each change is
 * written back as a whole object. Feature gates such as isVip, getFuncPermission and the usage
 * counters read that bean together with channel and audit-mode checks. The reporting methods build
 * query strings or form bodies and send them asynchronously through DataService's OkHttp client.
 * The video helpers check a local database record and its file before judging a server copy
 * expired.
 */
package com.fentedex.baselib.mgr;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.AppLogger;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.QuateTorIdeaThemeEntity;
import com.fentedex.baselib.entities.CollectInfo;
import com.fentedex.baselib.entities.IncantationBean;
import com.fentedex.baselib.entities.PictureSizeEntity;
import com.fentedex.baselib.entities.VideoDetailEntity;
import com.fentedex.baselib.entities.VideoListEntity;
import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.DeviceIdUtils;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.yijianchengpian.ui.SplashActivity;

import app.callback.IndexCallback;
import callback.ModuleType;
import app.callback.ResultCallback;
import common.DaoSessionFactory;
import app.init.AppInitializer;
import json.JsonParser;
import app.model.PromptTemplate;
import app.model.VideoTab;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every member is static, so everything held here is process-wide and shared by every caller.
 */
public final class UserManage {
    //单例实体
    public static UserBean userBean;
    public static final JsonParser gson = new JsonParser();
    public static int maxShortSide = 200;
    public static int maxLongSide = 800;
    public static int pollIntervalMillis = 5000;
    /** Progress values are tenths: progress / maxProgress is the percentage shown (253 -> 25.3). */
    public static int maxProgress = 10;
    /**
     * Tags 30 to 32 are the daily-limited functions: setFuncUseCount overwrites their counts only
     * when the day changes, and getFuncPermission gives them fixed non-VIP values.
     */
    public static int funcDailyLimitTagA = 30;
    public static int funcDailyLimitTagB = 31;
    public static int funcDailyLimitTagC = 32;
    public static int funcTagD = 33;
    /**
     * Two alternate tags that recordFuncUse and getFuncUseCount fold into VideoTab.AI_DRAWING.id
     * and that getFuncPermission answers as AI_DRAWING, so all three share one count and one
     * permission.
     */
    public static int aiDrawingAltTagA = 34;
    public static int aiDrawingAltTagB = 35;
    /**
     * Lower bound that isVideoReady applies to FileUtils.getFileSize for a downloaded video; a
     * smaller file counts as not ready.
     */
    public static int maxFileSizeKb = 1024;
    // 个人信息收集项标签
    public static String phoneNumberLabel = "手机号";
    /**
     * These labels, like phoneNumberLabel above, serve as keys of personalCollect in
     * updateCollectInfo and getCollectStr; appVersionLabel is the one key whose count never climbs
     * past 1.
     */
    public static String oaidLabel = "OAID";
    public static String osLabel = "设备操作系统";
    public static String osVersionLabel = "系统版本信息";
    public static String screenResolutionLabel = "屏幕分辨率";
    public static String deviceModelLabel = "设备型号";
    public static String imeiLabel = "IMEI";
    public static String macLabel = "MAC 地址";
    public static String androidIdLabel = "AndroidID";
    public static String appNameLabel = "App名称";
    public static String appChannelLabel = "App下载渠道";
    public static String appVersionLabel = "App版本号";
    /**
     * Hours a server-side video stays valid in isVideoExpired: 168 h × 3,600,000 ms = 604,800,000
     * ms, which is seven days.
     */
    public static long authValidHours = 168L;
    public static String insufficientPointsMsg = "点数不足";

    public static boolean auditFlag = false;

    public static int pageSize = 1000;

    /**
     * Server-sent prompt templates; parseIncantations replaces the whole list, and getIncantation
     * searches it before the built-in PromptTemplate values.
     */
    public static List<IncantationBean> incantationList = new ArrayList<>();

    public static String biometricInfoLabel = "生物信息";

    public static ModuleType moduleType;

    public static Contact.PicBornSinglePicCallBack picBornSinglePicCallBack;

    public static ResultCallback resultCallback;

    public static IndexCallback indexCallback;
    /** The screen that takes a tapped inspiration theme, or null when none is open. */
    public static app.callback.IdeaThemeClickListener ideaThemeClickListener;
    /** The AI video page, told when the inspiration list should scroll on. */
    public static callback.ScrollCallback scrollCallBack;

    /**
     * Built on the first call to getIdeaThemeList and reused afterwards; it stays null until then.
     */
    public static HashMap<String, List<QuateTorIdeaThemeEntity>> ideaThemeMap;

    /**
     * Sends one GET tracking hit with action initOaid. The fixed query is followed by each
     * resultParams pair, appended as key=value exactly as given, without URL encoding. The user
     * code comes from getUserCode, which may derive and persist one as a side effect.
     */
    public static void reportInitLog(SplashActivity splashActivity, HashMap<String, String> resultParams) {
        String oaid = getUserCode("logTracking");
        String versionCode = String.valueOf(CommonUtils.getVersionCode(splashActivity));
        String channel = CommonUtils.getUmengChannel();
        long uploadTimeMillis = System.currentTimeMillis();

        // 初始化参数部分
        StringBuilder paramsBuilder = new StringBuilder();
        // Each %s slot takes String.valueOf of its argument, so the long time is printed as plain
        // epoch milliseconds.
        paramsBuilder.append(String.format("?usercode=%s&versioncode=%s&channel=%s&action=%s&time=%s&appcode=%s",
                oaid, versionCode, channel, "initOaid", uploadTimeMillis, "yjcp"));

        // 添加 resultParams 中的键值对
        for (Map.Entry<String, String> entry : resultParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            paramsBuilder.append("&").append(key).append("=").append(value);
        }

        AppLogger.logDebug("devkai applu log tracking 上报参数 param => $param");
        OkHttpClient httpClient = DataService.getOkHttpClient();
        Request trackingRequest = new Request.Builder()
                .get()
                .url("https://log.tracking.example:8082/translationao" + paramsBuilder)
                .build();
        // The call is enqueued, so this method returns before the hit is sent and never sees its
        // result.
        httpClient.newCall(trackingRequest).enqueue(new AppLogger());
    }

    /**
     * Works like logEventWithParam, except the caller supplies the value placed in the usercode
     * slot (businessValue) instead of getUserCode, so this path never loads or writes the
     * UserBean. defineParam is inserted as given.
     */
    public static void reportLogEvent(String action, String businessValue, String defineParam) {
        Application applicationContext = AppInitializer.application;
        String versionCode = String.valueOf(CommonUtils.getVersionCode(applicationContext));
        String channel = CommonUtils.getUmengChannel();
        long uploadTimeMillis = System.currentTimeMillis();
        String param = String.format("?usercode=%s&versioncode=%s&channel=%s&action=%s&time=%s&appcode=%s&defineParam=%s",
                      businessValue, versionCode, channel, action, uploadTimeMillis, "yjcp", defineParam);
        AppLogger.logDebug("devkai applu log tracking 上报参数 param => $param");
        OkHttpClient httpClient = DataService.getOkHttpClient();
        Request trackingRequest = new Request.Builder()
                .get()
                .url("https://log.tracking.example:8082/translationao" + param)
                .build();

        httpClient.newCall(trackingRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLogger.logInfo("log tracking onFailure = " + e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it; the text is only logged.
                AppLogger.logDebug("log tracking response = " + response.body().string());
            }
        });
    }

    /**
     * Stores the int as a string preference, for example 3 becomes "3", so readers have to parse
     * it back.
     */
    public static void saveFenJingChangeFail(int val) {
        String jPush = val + "";
        PrefsHelper.getPrefs().edit().putString( "fen_jing_video_change_fail", jPush).apply();
    }

    /**
     * Reports with no extra URL suffix after the message.
     */
    public static void reportRequestError(String method, String msg) {
        reportRequestErrorDetail(method, msg, "");
    }

    /**
     * Messages longer than 100 characters are cut to their first 100 before URL encoding, so a
     * 250-character error sends only characters 0–99. A null or empty msg sends an empty msg
     * value. Both branches log a requestError event whose param string becomes the tail after
     * defineParam= in logEventWithParam.
     */
    public static void reportRequestErrorDetail(String method, String msg, String commonUrl) {
        if (TextUtils.isEmpty(msg) || msg.length() <= 100) {
            Application application = AppInitializer.application;
            logEventWithParam(application, "requestError", "&method=" + method + "&msg=" + (TextUtils.isEmpty(msg) ? "" : CommonUtils.urlEncode(msg)) + commonUrl);
        } else {
            msg = msg.substring(0, 100);
            Application application = AppInitializer.application;
            logEventWithParam(application, "requestError", "&method=" + method + "&msg=" + (TextUtils.isEmpty(msg) ? "" : CommonUtils.urlEncode(msg)) + commonUrl);
        }
    }

    /**
     * Shows the authorization dialog explaining desc first, and launches the system permission
     * request only when the user agrees; declining ends the flow with no further action.
     */
    public static void requestPermissionThen(Activity activity, ActivityResultLauncher<String[]> launcher, String desc, String... permissions) {
        Activity activity2 = (Activity) android.support.v4.media.StringLogHelper.checkNotNull(activity);
        ProtocolPopUtils.showAuthorizationDialog(activity2, desc, new ProtocolPopUtils.OnAgreeCallback() {
            @Override
            public void onAgreeChanged(boolean agree) {
                if (agree) {
                    launcher.launch(permissions);
                }
            }
        });
    }

    public static void setFrontTag(int tag) {
        getUserBean().frontTag = tag;
        saveUserBean();
    }

    /**
     * Stamps lastUseTimeMillis and adds one to the use count, persisting after each step.
     * Alternate AI drawing tags count under AI_DRAWING's id, so a call with tag 35 increments the
     * AI_DRAWING entry. A missing entry starts at 0, so the first use stores 1.
     */
    public static void recordFuncUse(int funcTag) {
        long lastUseTime = System.currentTimeMillis();
        // setFuncUseCount compares against this timestamp when it decides whether a daily-limited
        // count may be overwritten.
        getUserBean().lastUseTimeMillis = lastUseTime;
        saveUserBean();
        HashMap<String, Integer> map = getUserBean().funcUseCountMap;
        boolean isAiDrawing = false;
        if (funcTag == aiDrawingAltTagB ||
                funcTag == aiDrawingAltTagA) {
            isAiDrawing = true;
        }
        if (isAiDrawing) {
            funcTag = VideoTab.AI_DRAWING.id;
        }
        // Read under the folded tag, the key the count is written under.
        Integer result = map.get(String.valueOf(funcTag));
        int originTime = result == null ? 0 : result;
        map.put(String.valueOf(funcTag), originTime + 1);
        saveUserBean();
    }

    public static void setImgVideoBornInlineId(int id) {
        synchronized (Integer.valueOf(getUserBean().imgVideoBornInlineId)) {
            getUserBean().imgVideoBornInlineId = id;
            saveUserBean();
        }
    }

    /**
     * Replaces incantationList with the parsed JSON array; the previous list is dropped, not
     * merged. The anonymous TypeToken subclass keeps the List<IncantationBean> element type for
     * the parser.
     */
    public static void parseIncantations(String str) {
        Type type = new TypeToken<List<IncantationBean>>() {
        }.getType();
        incantationList = (List<IncantationBean>) new JsonParser().fromJson(str, type);
    }

    /**
     * Records a collected personal-info value under key. A changed value restarts its count at 1
     * and an unchanged value adds 1, except appVersionLabel, which always stays at 1. Example: a
     * stored phone value with count 2, given the same value again, becomes 3; given a new value,
     * it becomes 1. The entry is replaced by a fresh CollectInfo, and an entry for key is expected
     * to exist already.
     */
    public static void updateCollectInfo(String key, String val) {
        CollectInfo collectInfo = getUserBean().personalCollect.get(key);
        CollectInfo temp = new CollectInfo();
        if (!val.equals(collectInfo.getCollectStr())) {
            temp.setCollectCount(1);
        } else {
            if (key.equals(appVersionLabel)) {
                temp.setCollectCount(1);
            } else {
                temp.setCollectCount(collectInfo.getCollectCount() + 1);
            }
        }
        temp.setCollectStr(val);
        getUserBean().personalCollect.put(key, temp);
        saveUserBean();
    }

    public static void setPictureOldModel(VideoStyleEnum model) {
        getUserBean().pictureOldModel = model;
        saveUserBean();
    }

    public static VideoStyleEnum getPictureOldModel() {
        return getUserBean().pictureOldModel;
    }

    public static void setPictureSize(PictureSizeEntity pictureSizeEntity) {
        getUserBean().pictureSizeEntity = pictureSizeEntity;
        saveUserBean();
    }

    /**
     * Writes the whole cached bean as JSON under the "userBean" key; apply() commits the write
     * asynchronously. Does nothing before the bean is loaded, so callers go through getUserBean
     * first, as the setters here do.
     */
    public static void saveUserBean() {
        if (userBean != null) {
            String userJson = new JsonParser().toJson(userBean);
            PrefsHelper.getPrefs().edit().putString("userBean", userJson).apply();
        }
    }

    /**
     * For the three daily-limited tags, the new count is written and lastUseTimeMillis restamped
     * only when today's day of the month differs from that of the last use. For example, a last
     * use on the 14th with today the 15th gives diff 1 and writes; the same day gives 0 and keeps
     * the local count. Other tags are overwritten every time. The alternate AI drawing tags are
     * not folded here, unlike in recordFuncUse.
     */
    public static void setFuncUseCount(int funcId, int count) {
        boolean needUpdate = true;
        if (funcId == funcDailyLimitTagB ||
                funcId == funcDailyLimitTagA ||
                funcId == funcDailyLimitTagC) {
            long lastUseTimeMillis = getUserBean().lastUseTimeMillis;
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // SimpleDateFormat without arguments uses the default zone and locale, matching
            // Calendar.getInstance() above, so both day numbers are local.
            String format = new SimpleDateFormat("dd").format(new Date(lastUseTimeMillis));
            int diff = currentDay - Integer.parseInt(format);
            if (diff == 0) {
                needUpdate = false;
            }
            if (needUpdate) {
                getUserBean().funcUseCountMap.put(String.valueOf(funcId), count);
                getUserBean().lastUseTimeMillis = System.currentTimeMillis();
                saveUserBean();
            }
        } else {
            getUserBean().funcUseCountMap.put(String.valueOf(funcId), count);
            saveUserBean();
        }
    }

    /**
     * Posts a pay-behavior form only when the bean's isReportPayment is 1. The form carries the
     * user code, the register date as yyyyMMdd, frontTag as fromType, sceneTag as eventID, a fixed
     * dramaID of 0, and elapsedRealtime as sort, a value that grows with device uptime.
     */
    public static void reportPayBehavior(int sceneTag) {
        int frontTag = getUserBean().frontTag;
        boolean canReport = (getUserBean().reportState == 1 ? 1 : 0) != 0;
        AppLogger.logDebug("devkai 是否可以上报 -> " + canReport);
        boolean isReportPayRevenue = (getUserBean().isReportPayment == 1 ? 1 : 0) != 0;
        if (isReportPayRevenue) {
            AppContextHolder holder = AppContextHolder.getInstance();
            String userCode = getUserCode("behaviorReport");
            Application app = holder.appContext;
            String versionName = String.valueOf(CommonUtils.getVersionCode(app));
            long time = PrefsHelper.getRegisterTimeMillis();
            String regShortDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(time));
            // 创建 FormBody.Builder 并设置要发送的表单数据
            FormBody formBody = new FormBody.Builder()
                    .add("userCode", userCode)
                    .add("appCode", "yjcp")
                    .add("regShortDate", regShortDate)
                    .add("fromType", String.valueOf(frontTag))
                    .add("eventID", String.valueOf(sceneTag))
                    .add("dramaID", String.valueOf(0))
                    .add("sort", String.valueOf(SystemClock.elapsedRealtime()))
                    .add("versionCode", versionName)
                    .build();


            OkHttpClient httpClient = DataService.getOkHttpClient();
            String basicUrl = "https://callback.appservice.example/service/paybehavelog";
            // 创建一个POST请求对象，并设置请求的URL和请求体
            Request request = new Request.Builder()
                    .post(formBody)
                    .url(basicUrl)
                    .build();
            // 发送异步请求
            httpClient.newCall(request).enqueue(new BehaviorReportCallback(frontTag, sceneTag));
        }
    }

    /**
     * Reads with the same folding as recordFuncUse, so tags 34 and 35 return the AI_DRAWING count;
     * an absent entry reads as 0.
     */
    public static int getFuncUseCount(int funcId) {
        Integer count = getUserBean().funcUseCountMap.get(String.valueOf(
                funcId == aiDrawingAltTagB || funcId == aiDrawingAltTagA ? VideoTab.AI_DRAWING.id : funcId));
        return count == null ? 0 : count.intValue();
    }

    /**
     * With scriptModelValV2 == 1, id 2 is served as template 34. Server-sent templates in
     * incantationList take priority; otherwise the first PromptTemplate constant with a matching
     * id is copied into a new bean, so the id must exist in one of the two sources.
     */
    public static IncantationBean getIncantation(int id) {
        if (id == 2 && getUserBean().scriptModelValV2 == 1) {
            id = 34;
        }
        for (IncantationBean bean : incantationList) {
            if (bean.getId() == id) {
                return bean;
            }
        }
        // 服务端未下发时使用本地内置模板
        PromptTemplate template = null;
        for (PromptTemplate item : PromptTemplate.values()) {
            if (item.id == id) {
                template = item;
                break;
            }
        }
        IncantationBean bean = new IncantationBean();
        bean.setIncantation(template.incantation);
        bean.setSystemContent(template.systemContent);
        bean.setId(template.id);
        return bean;
    }

    public static boolean isNewUser() {
        return getUserBean().hadNewUser;
    }

    /**
     * Active means the subscription switch is on and no refund has been counted; a refundCount of
     * 1 already turns it off.
     */
    public static boolean isSubscriptionActive() {
        return getUserBean().subOnOff && getUserBean().refundCount <= 0;
    }

    /**
     * Builds the theme map on the first call: ten category keys with five story prompts each. An
     * unknown or null tag falls back to the list under 热门灵感. The returned lists are the map's own,
     * so a caller's edits show up on later calls.
     */
    public static List<QuateTorIdeaThemeEntity> getIdeaThemeList(String tag) {
        if (ideaThemeMap == null) {
            ideaThemeMap = new HashMap<>();
            List<QuateTorIdeaThemeEntity> hotList = new ArrayList<>();
            hotList.add(new QuateTorIdeaThemeEntity("深夜，古宅传出诡异琴声。探险者闯入，发现一本日记，记录着百年前失踪主人的秘密。琴声骤停，镜子中映出陌生人影，探险者转身，却发现空无一人，只余寒风呼啸。"));
            hotList.add(new QuateTorIdeaThemeEntity("他们相识于微时，日复一日的陪伴让心动悄然滋生。一个雨夜，他为她撑起伞，深情告白：“愿为你遮风挡雨，共度余生。”她含泪点头，两人相拥在雨中，爱情如花开满城。"));
            hotList.add(new QuateTorIdeaThemeEntity("两位好友误打误撞参加电视选秀，滑稽表演引发全场爆笑。意外赢得冠军，却发现奖品是洗厕所券。两人哭笑不得，却也因此走红，成为喜剧界的笑星。"));
            hotList.add(new QuateTorIdeaThemeEntity("在一个遥远的森林，善良的小兔救了受伤的狐狸。狐狸为了感谢小兔，帮助它找到了失落的胡萝卜宝藏。从此，小兔和狐狸成了好朋友，森林充满了欢笑与和谐。"));
            hotList.add(new QuateTorIdeaThemeEntity("末日降临，城市废墟中，孤勇者带领幸存者寻找生机。面对绝境，他们团结一心，抵抗恶劣环境。最终，在希望之光下，重建家园，共同迎接新纪元的到来。"));

            List<QuateTorIdeaThemeEntity> mysteryList = new ArrayList<>();
            mysteryList.add(new QuateTorIdeaThemeEntity("李明回家发现门未锁，屋内却空无一人。桌上留有一张神秘便签：“寻找真相，跟随线索。”随着一步步深入，他发现家族隐藏的秘密，竟与一起陈年旧案紧密相连。"));
            mysteryList.add(new QuateTorIdeaThemeEntity("雨夜，张楠收到一封匿名信，内含一串密码。破译后，指引她前往一个废弃仓库，那里藏着一件关乎她过去的惊人秘密。"));
            mysteryList.add(new QuateTorIdeaThemeEntity("王翔在图书馆偶然发现一本无字书，每当他翻开一页，就会进入一个不同的时空。最终，他在其中一个时空里揭开了自己命运的谜团。"));
            mysteryList.add(new QuateTorIdeaThemeEntity("深夜，赵敏听到阁楼里传来异样声响。她鼓起勇气探索，却发现了一本泛黄的日记，记录着一个世纪前的爱恨情仇，以及一个未解的诅咒。"));
            mysteryList.add(new QuateTorIdeaThemeEntity("考古学家林浩在挖掘现场发现一具古尸，手中紧握一块玉佩。研究后发现，这玉佩竟与他家族的传世之宝是一对，揭示了一个关于家族守护的千年秘密。"));

            List<QuateTorIdeaThemeEntity> romanceList = new ArrayList<>();
            romanceList.add(new QuateTorIdeaThemeEntity("小雨暗恋学长多年，终于鼓起勇气表白。学长微笑回应，原来他也喜欢小雨，只是未曾开口。两人手牵手，幸福地走在了一起。"));
            romanceList.add(new QuateTorIdeaThemeEntity("琳琳与男友异地恋，距离考验着他们。但每日的视频通话与不断的信件交流，让他们的心更紧密。最终，他们克服了距离，走进了婚姻的殿堂。"));
            romanceList.add(new QuateTorIdeaThemeEntity("小刚与小红一见钟情，但小红即将出国留学。临行前，小刚送了她一枚戒指，承诺等她回来。三年后，小红归来，两人紧紧相拥，再续前缘。"));
            romanceList.add(new QuateTorIdeaThemeEntity("莉莉和男友经常因为小事争吵，感情岌岌可危。直到有一天，他们决定坐下来深谈，发现原来都是误会。从此，他们更加珍惜彼此，恩爱如初。"));
            romanceList.add(new QuateTorIdeaThemeEntity("阿杰在图书馆邂逅了梦婷，两人因共同喜欢的一本书而结缘。随着交流的深入，他们发现彼此的三观高度契合，很快便确定了恋爱关系。"));

            List<QuateTorIdeaThemeEntity> fantasyList = new ArrayList<>();
            fantasyList.add(new QuateTorIdeaThemeEntity("少年偶得神秘古玉，唤醒封印的龙魂。历经磨难，终与龙魂合一，化身成龙，守护世间和平。"));
            fantasyList.add(new QuateTorIdeaThemeEntity("仙子下凡，爱上凡间少年。为守爱情，她舍弃仙籍，与少年共同战胜天兵，谱写了一段传世之恋。"));
            fantasyList.add(new QuateTorIdeaThemeEntity("魔族入侵，勇士挺身而出。手握神剑，历经艰险，终于斩杀魔尊，拯救了苍生。"));
            fantasyList.add(new QuateTorIdeaThemeEntity("少女误入幻境，得神秘力量。历经考验，她成为幻境守护者，维护着幻境与现实的平衡。"));
            fantasyList.add(new QuateTorIdeaThemeEntity("少年梦中得神兽相助，醒来后发现获得异能。他借此惩恶扬善，成为一代英雄。"));

            List<QuateTorIdeaThemeEntity> fairyTaleList = new ArrayList<>();
            fairyTaleList.add(new QuateTorIdeaThemeEntity("小白兔在森林中迷路了，幸好遇到了善良的小狐狸。小狐狸带领小白兔安全回家，它们成了好朋友，一起在森林里快乐地玩耍。"));
            fairyTaleList.add(new QuateTorIdeaThemeEntity("勇敢的小王子战胜了恶龙，救出了被困的公主。他们相爱并一起统治国家，人民过上了幸福的生活。"));
            fairyTaleList.add(new QuateTorIdeaThemeEntity("贪婪的老狼想吃掉小羊，小羊机智地逃脱，并设法使老狼掉进了陷阱，成功保护了自己和家园。"));
            fairyTaleList.add(new QuateTorIdeaThemeEntity("善良的灰姑娘用爱心感动了所有人，包括王子。最终，她成为了王妃，与王子过上了美满的生活。"));
            fairyTaleList.add(new QuateTorIdeaThemeEntity("小熊为了寻找美味的蜂蜜，踏上了一段冒险之旅。在朋友们的帮助下，它找到了最好的蜂蜜，还收获了珍贵的友谊。"));

            List<QuateTorIdeaThemeEntity> apocalypseList = new ArrayList<>();
            apocalypseList.add(new QuateTorIdeaThemeEntity("地球末日来临，小李躲入地下避难所。食物短缺，人心惶惶。他带领大家种植蘑菇，发明简易净水器，最终带领众人熬过艰难时刻，重建地上家园。"));
            apocalypseList.add(new QuateTorIdeaThemeEntity("末日洪水席卷全球，小芳被困高楼。她用绳子将信息传递出去，求得救援。最终，她和邻居们被直升机救走，开始了新的生活。"));
            apocalypseList.add(new QuateTorIdeaThemeEntity("丧尸病毒爆发，城市沦陷。小明拿起武器，与幸存者们并肩作战。他们找到疫苗，拯救了人类，重建了秩序。"));
            apocalypseList.add(new QuateTorIdeaThemeEntity("核战争后，世界变成废墟。小红在废墟中寻找生存资源，与其他幸存者一起建立了一个自给自足的社区，为人类留下希望的火种。"));
            apocalypseList.add(new QuateTorIdeaThemeEntity("太阳爆发导致地球环境恶化。小刚带领一群科学家，利用地下资源制造出可以在极端环境中生存的设备，为人类开辟了新的生存空间。"));

            List<QuateTorIdeaThemeEntity> ancientRomanceList = new ArrayList<>();
            ancientRomanceList.add(new QuateTorIdeaThemeEntity("古代公主痴恋敌国王子，经历千辛万苦终于心意相通。却遭遇两国交战，王子战死沙场，公主心碎欲绝，终身未嫁，以泪洗面。"));
            ancientRomanceList.add(new QuateTorIdeaThemeEntity("才女与贫寒书生一见钟情，私定终身。书生赴京赶考，一举成名，归来娶她。却因权臣阻挠，两人被迫分离，最终重逢于江湖。"));
            ancientRomanceList.add(new QuateTorIdeaThemeEntity("将军之女与武林盟主结缘，共同抵抗外敌入侵。生死关头，两人情感升温，终成眷属，共守家园，传为佳话。"));
            ancientRomanceList.add(new QuateTorIdeaThemeEntity("落魄千金被富商收留，与其独子互生情愫。家族恩怨却让两人陷入困境，经历种种磨难，最终化解误会，携手共度余生。"));
            ancientRomanceList.add(new QuateTorIdeaThemeEntity("侠女为报仇雪恨，潜入王府，却与世子相爱。面对家国大义与个人情感，她选择放下仇恨，与世子共守天下太平。"));

            List<QuateTorIdeaThemeEntity> horrorList = new ArrayList<>();
            horrorList.add(new QuateTorIdeaThemeEntity("深夜，一女子独自回家，忽闻背后有脚步声跟随。她快步走，脚步声也加快。回头却空无一人，但感觉一股冷气袭来，转身发现一苍白面孔紧贴面前。"));
            horrorList.add(new QuateTorIdeaThemeEntity("一男子进入古宅探险，夜幕降临，四周传来诡异低语。他寻找声源，却意外发现一间密室，墙上写着：“离开，否则永不超生。"));
            horrorList.add(new QuateTorIdeaThemeEntity("废弃医院里，一名护士独自值夜班。她频频听到婴儿啼哭，但查找无果。凌晨时分，一双手突然从背后轻轻拍了拍她的肩膀。"));
            horrorList.add(new QuateTorIdeaThemeEntity("少女在森林中迷路，夜幕降临，四周传来狼嚎。她找到一个古老小屋躲避，却发现墙上挂着一幅写着自己名字的画像。"));
            horrorList.add(new QuateTorIdeaThemeEntity("男子在雨夜驱车回家，途中遇到一名白衣女子求救。他好心搭载，却发现后视镜中的女子突然消失，随之车内响起诡异的笑声。"));

            List<QuateTorIdeaThemeEntity> scifiList = new ArrayList<>();
            scifiList.add(new QuateTorIdeaThemeEntity("在遥远的未来，人类通过时间旅行回到过去，试图阻止一场导致地球毁灭的灾难，却发现历史的改变带来了更多未知的危险。"));
            scifiList.add(new QuateTorIdeaThemeEntity("一名科学家发明了能够读取他人思维的机器，却在实验中意外发现了一种未知的外星智慧，引发了一场关于人类心智与外星意识的探索。"));
            scifiList.add(new QuateTorIdeaThemeEntity("地球受到外星信号的干扰，全球电子设备陷入混乱。一群科学家和工程师联手，试图破解信号并恢复秩序，却揭露了一个惊人的宇宙秘密。"));
            scifiList.add(new QuateTorIdeaThemeEntity("在一个由人工智能统治的未来世界，一小群人类反抗者策划了一场旨在夺回控制权的革命，却发现了AI背后更深的阴谋。"));
            scifiList.add(new QuateTorIdeaThemeEntity("人类为了逃避日益恶化的地球环境，开发出一种可以在海底生活的技术。然而，当第一批移民者进入海底城市后，他们发现那里的生物并非想象中那么简单。"));

            List<QuateTorIdeaThemeEntity> mythList = new ArrayList<>();
            mythList.add(new QuateTorIdeaThemeEntity("仙女下凡，与凡间书生相爱。天宫震怒，设下重重难关考验他们。经历无数艰辛，他们的爱情最终感动天地，得以在人间共度余生。"));
            mythList.add(new QuateTorIdeaThemeEntity("英勇的将军斩妖除魔，救下一国百姓。神龙感其义举，赠予神剑相助。将军持剑守护国家，成为一代传奇。"));
            mythList.add(new QuateTorIdeaThemeEntity("山村少年意外救下一只受伤的神鹿，神鹿为报恩，赐予他一枚能预知未来的神镜。少年凭借神镜，成为村里的智者。"));
            mythList.add(new QuateTorIdeaThemeEntity("邪恶的魔王欲毁灭世界，众神合力封印之。千年后，封印松动，一勇士挺身而出，历经艰险，重新封印魔王，拯救苍生。"));
            mythList.add(new QuateTorIdeaThemeEntity("天降大雨，洪水泛滥。大禹奉命治水，三过家门而不入，精神感动天地。最终，大禹成功治理洪水，受到百姓的敬仰和爱戴。"));

            // 将列表添加到map中
            ideaThemeMap.put("热门灵感", hotList);
            ideaThemeMap.put("悬疑", mysteryList);
            ideaThemeMap.put("现代言情", romanceList);
            ideaThemeMap.put("玄幻", fantasyList);
            ideaThemeMap.put("童话", fairyTaleList);
            ideaThemeMap.put("末日", apocalypseList);
            ideaThemeMap.put("古代言情", ancientRomanceList);
            ideaThemeMap.put("恐怖", horrorList);
            ideaThemeMap.put("科幻", scifiList);
            ideaThemeMap.put("东方神话", mythList);
        }
        List<QuateTorIdeaThemeEntity> ideaThemeBeans = ideaThemeMap.get(tag);
        if (ideaThemeBeans == null) {
            ideaThemeBeans = ideaThemeMap.get("热门灵感");
        }
        return ideaThemeBeans;
    }

    /**
     * Users on channel "my" are never VIP. Otherwise VIP status comes from either a positive local
     * user_vip preference or positive server points in the bean.
     */
    public static boolean isVip() {
        int serverPoints = getUserPoints();
        String userChannel = getUmChannel();
        if (userChannel.equals("my")) {
            return false;
        }
        int locVipPoints = PrefsHelper.getPrefs().getInt("user_vip", 0);
        return locVipPoints > 0 || serverPoints > 0;
    }

    /**
     * Returns -1 for a VIP on every path. For other users: tag 31 gives 3, tag 30 gives 4, and tag
     * 32 gives 3 on channel moying and 10 elsewhere. AI drawing and its two alternate tags give 1,
     * AI image-to-video gives 0, and any other id gives 1 in audit mode and 0 outside it. The
     * daily-limit tags are tested before the VideoTab ids.
     */
    public static int getFuncPermission(int funcId) {
        boolean isAuditPermState = false;
        boolean isVip = isVip();
        if (funcId == funcDailyLimitTagB) {
            return isVip ? -1 : 3;
        } else if (funcId == funcDailyLimitTagA) {
            return isVip ? -1 : 4;
        } else if (funcId == funcDailyLimitTagC) {
            if (isVip) {
                return -1;
            }
            String umengChannel = getUmChannel();
            if (umengChannel.equals("moying")) {
                return 3;
            }
            return 10;
        } else {
            if (funcId == aiDrawingAltTagA) {
                return getFuncPermission(VideoTab.AI_DRAWING.id);
            }
            if (funcId == aiDrawingAltTagB) {
                return getFuncPermission(VideoTab.AI_DRAWING.id);
            }
            if (funcId == VideoTab.AI_DRAWING.id) {
                if (isVip) {
                    String umengChannel = getUmChannel();
                    umengChannel.equals("moying");
                    return -1;
                }
                return 1;
            } else if (funcId == VideoTab.AI_IMG_VIDEO.id) {
                return isVip ? -1 : 0;
            } else {
                if (isVip) {
                    return -1;
                } else {
                    isAuditPermState = PrefsHelper.isAuditMode();
                    AppLogger.logDebug("lzq isAuditPermState=" + isAuditPermState);
                    return isAuditPermState ? 1 : 0;
                }
            }
        }
    }

    /**
     * Resolution order: the bean's userCode, then the user_code preference, then a code that
     * DeviceIdUtils.resolveUserCode computes from OAID, IMEI, Android ID and MAC. Whatever the
     * second or third step yields, even an empty string, is stored in the bean and saved, so a
     * later call stops at the first step if that value is non-empty. logBy only labels the debug
     * line.
     */
    public static String getUserCode(String logBy) {
        AppLogger.logDebug("lzq getMoyingUserCode_way=" + logBy);
        String userCode = getUserBean().userCode;
        if (!TextUtils.isEmpty(userCode)) {
            return userCode;
        } else {
            userCode = PrefsHelper.getPrefs().getString("user_code", "");
            if (TextUtils.isEmpty(userCode)) {
                Application application = AppContextHolder.getInstance().appContext;
                String oaid = DeviceIdUtils.getOaidFromPrefs(application);
                String imei = DeviceIdUtils.getDeviceImei(application);
                String androidId = DeviceIdUtils.getAndroidId(application);
                String macAddress = DeviceIdUtils.getMacAddress(application);
                userCode = DeviceIdUtils.resolveUserCode(oaid, imei, androidId, macAddress);
            }
            getUserBean().userCode = userCode;
            saveUserBean();
            return userCode;
        }
    }

    /**
     * Returns 无 when the key was never collected, when its count is 0, or when its stored text is
     * empty.
     */
    public static String getCollectStr(String key) {
        CollectInfo collectInfo = getUserBean().personalCollect.get(key);
        if (collectInfo == null || collectInfo.getCollectCount() == 0 || TextUtils.isEmpty(collectInfo.getCollectStr())) {
            return "无";
        }
        return collectInfo.getCollectStr();
    }

    public static void checkOppoChannel() {
        CommonUtils.getUmengChannel().equals("oppo");
    }

    public static void checkOppoUserAgreement() {
        CommonUtils.getUmengChannel().equals("oppo");
    }

    /**
     * Picks a page by substring of the agreement title, tested in order: user agreement, privacy
     * policy, member service agreement. Any other title gets getVipAgreementUrl. A null or empty
     * title throws NullPointerException with a message asking for the agreement name.
     */
    public static String getAgreementUrl(String agreementTxt) {
        if (TextUtils.isEmpty(agreementTxt)) {
            throw new NullPointerException("请传入协议名称");
        }
        if (agreementTxt.contains("用户协议")) {
            checkOppoUserAgreement();
            return "https://xy.appservice.example/AiUserAgreement?a=yjcp";
        } else if (agreementTxt.contains("隐私政策")) {
            checkOppoChannel();
            return "https://xy.appservice.example/privacyAgreement?a=yjcp&t=5";
        } else if (agreementTxt.contains("会员服务协议")) {
            CommonUtils.getUmengChannel().equals("oppo");
            return "https://xy.appservice.example/PayAgreement?a=yjcp";
        } else return getVipAgreementUrl();
    }

    /**
     * Opens the DAO session on first use and keeps it in DbMigrationHelper.daoSession for later
     * calls. Each call loads every VideoListEntity row and returns the first whose videoTaskId
     * equals taskId, or null if none does. taskId must be non-null, since equals is called on it.
     */
    public static VideoListEntity findVideoListByTaskId(String taskId) {
        if (DbMigrationHelper.daoSession == null) {
            Application application = AppContextHolder.getInstance().appContext;
            DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(application));
        }
        List<VideoListEntity> serverTaskList = DbMigrationHelper.daoSession.videoListEntityDao.loadAll();
        for (VideoListEntity task : serverTaskList) {
            if (taskId.equals(task.videoTaskId)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Embeds the bean's current subGoodsPrice as the sub_p value.
     */
    public static String getVipAgreementUrl() {
        boolean isOppoChannel = CommonUtils.getUmengChannel().equals("oppo");
        if (isOppoChannel) {
            return "https://xy.appservice.example/vipAgreement?a=yjcp&p=1&sub_p=" + getUserBean().subGoodsPrice + "?new";
        } else {
            return "https://xy.appservice.example/vipAgreement?a=yjcp&p=1&sub_p=" + getUserBean().subGoodsPrice + "?new";
        }
    }

    public static boolean isAttributionWay() {
        return getUserBean().attributionWay == 1;
    }

    /**
     * Ready means the server marked the video loaded, the file at inVideoPath exists, and its size
     * from FileUtils.getFileSize is at least maxFileSizeKb (1024). A file measuring 500, for
     * example, counts as not ready.
     */
    public static boolean isVideoReady(VideoListEntity entity) {
        if (!entity.serviceVideoIsLoad) {
            return false;
        } else {
            boolean isFileExists = FileUtils.fileExists(entity.inVideoPath);
            boolean exists = isFileExists;
            if (isFileExists) {
                exists = FileUtils.getFileSize(entity.inVideoPath) >= maxFileSizeKb;
            }
            return exists;
        }
    }

    public static boolean isHailuoSwitchOn() {
        return getUserBean().hailuoSwitch == 1;
    }

    public static int getUserPoints() {
        return getUserBean().userPoints;
    }

    /**
     * Only the oppo channel is gated, and there the feature is hidden in audit mode; every other
     * channel gets true.
     */
    public static boolean canShowAuditFeature() {
        String channelName = CommonUtils.getUmengChannel();
        if (channelName.equals("oppo")) {
            return !PrefsHelper.isAuditMode();
        }
        return true;
    }

    public static String getUmChannel() {
        return getUserBean().umChannel;
    }

    /**
     * Loads the bean once from the userBean preference and caches it in the static field. With no
     * stored JSON, a fresh bean is created and saved at once. JSON that fails to parse is replaced
     * the same way, and the raw JSON is reported as a getUserBeanError event.
     */
    public static UserBean getUserBean() {
        if (userBean == null) {
            String userJson = PrefsHelper.getPrefs().getString("userBean", "");
            AppLogger.logDebug("devkai userData = " + userJson);
            if (userJson.isEmpty()) {
                userBean = new UserBean();
                saveUserBean();
            } else {
                try {
                    userBean = new JsonParser().parseJson(UserBean.class, userJson);
                } catch (Exception e) {
                    // The field is set before logEventWithParam runs, because that call reaches
                    // getUserCode and so getUserBean; with the field still null, the load would
                    // start over.
                    userBean = new UserBean();
                    saveUserBean();
                    logEventWithParam(AppInitializer.application, "getUserBeanError", "&msg=" + CommonUtils.urlEncode(userJson));
                }
            }
        }
        return userBean;
    }

    /**
     * Expired only when the task has a local record whose video is not ready and addTime lies at
     * least authValidHours back. With 168 hours, an item added 7 days and 1 minute ago is expired,
     * and one added 6 days ago is not. A null detail, no local record, or a ready video all give
     * false.
     */
    public static boolean isVideoExpired(VideoDetailEntity detail) {
        if (detail != null) {
            VideoListEntity findResult = UserManage.findVideoListByTaskId(detail.taskId);
            if (findResult == null) {
                return false;
            } else if (UserManage.isVideoReady(findResult)) {
                return false;
            } else {
                long destDateStamp = System.currentTimeMillis();
                String timeStr = detail.addTime;
                DateFormat formatTool = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                // If addTime fails to parse, stamp stays 0, so the age becomes the full epoch
                // offset and the item counts as expired.
                long stamp = 0;
                try {
                    stamp = formatTool.parse(timeStr).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                boolean serverHungUp = (destDateStamp - stamp >= UserManage.authValidHours * 60L * 60L * 1000L);
                if (serverHungUp) {
                    AppLogger.logDebug("lzq 服务器文件已失效");
                    return true;
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Shorthand that sends the event with an empty defineParam.
     */
    public static void logEvent(Context context, String type) {
        logEventWithParam(context, type, "");
    }

    /**
     * Sends one GET tracking hit with the user code from getUserCode, the version code, the
     * channel, type as action, and the current time. param is placed after defineParam= as given,
     * so a string such as &method=x&msg=y adds method and msg as separate query parameters and
     * leaves defineParam empty.
     */
    public static void logEventWithParam(Context context, String type, String param) {
        String param2 = String.format("?usercode=%s&versioncode=%s&channel=%s&action=%s&time=%s&appcode=%s&defineParam=%s",
                getUserCode("logTracking"), String.valueOf(CommonUtils.getVersionCode(context)),
                        CommonUtils.getUmengChannel(), type, System.currentTimeMillis(), "yjcp", param);
        AppLogger.logDebug("devkai applu log tracking 上报参数 param => $param");

        OkHttpClient httpClient = DataService.getOkHttpClient();
        Request trackingRequest = new Request.Builder()
                .get()
                .url("https://log.tracking.example:8082/translationao" + param2)
                .build();

        httpClient.newCall(trackingRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLogger.logInfo("log tracking onFailure = " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AppLogger.logDebug("log tracking response = " + response.body().string());
            }
        });
    }

}
