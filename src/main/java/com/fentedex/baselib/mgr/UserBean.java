/*
 * Serializable bundle of per-user app state: account and device details, payment, refund and
 * attribution flags, feature switches, usage counters, guide flags, cached tokens and channel
 * info. Most members are plain fields with defaults. Two methods use the channel and a stored
 * preference to decide how the user is treated. The constructor seeds the usage-count and
 * personal-collection maps with fixed keys from UserManage, so those maps are non-empty in a
 * freshly built bean.
 */
package com.fentedex.baselib.mgr;

import android.content.SharedPreferences;

import com.fentedex.baselib.entities.CollectInfo;
import com.fentedex.baselib.entities.PictureSizeEntity;
import com.fentedex.baselib.entities.TVipResultEntity;
import com.fentedex.baselib.entities.VideoStyleEnum;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.CommonUtils;

import java.io.Serializable;
import java.util.HashMap;

import app.model.VideoTab;

public class UserBean implements Serializable {
    public int frontTag;//付费跟踪，1：小程序跳转
    public int attributionWay;//在归因信息采集后，更改归因信息的标记。0：不需更改，1：需要更改
    public int attributionAdType;//广告归因信息。0：无广告，1：巨量，2：快手
    public long lastUseTimeMillis;//上一次使用app的时间
    public int appEnterCount;//使用app的次数
    public String voiceAppId;//百度智能云appId或key
    public String voiceComposeTk;//百度声音合成Access_Token
    public String baiduChatTk;//百度聊天问答Access_Token
    public String kfLink;//客服链接
    public String drawLastExampleJsonStr = "";
    public int activeTestId;
    public int abTestId;
    public int imgVideoBornInlineId;
    /**
     * 1-服务器返回 新generator模型  2-服务器返回旧的 generatePoint模型
     */
    public int noSub;

    public String douBaoModel;

    public float subOGoodsPrice;//原价
    public float subGoodsPrice;//真实价格


    public PictureSizeEntity pictureSizeEntity;

    public String userCode;


    public int abTestFlag;

    public int gender;//0:未知 1:男生 2:女生

    public long userLogId;//本地保存的id

    public int showReplaceVip;//是否显示切换通道入口

    /**
     * 是否在ai视频-顶部弹出过礼包浮窗
     */
    public boolean hadVipPageAnim;

    public int isReportPayment;// 0-未上报  1-已上报
    public long rReportTimeMillis;//退款上报时间

    public int refundCount;

    public int offRefund;

    public boolean hadCommented;//用户评分及功能引导结束页评价弹窗

    public VideoStyleEnum pictureOldModel;//由于新刷入旧的图生图服务页面，保存之前的风格

    public int testVipDayCount = -1;//测试包 记录有一天vip

    public int testBeenVipCount;//测试包 记录有过几次vip，防止失效后再次获取一天的会员

    public String testUmChannel; //测试包 自定义渠道号

    public String umChannel; //正式包渠道号

    public boolean testIsRenewalPhone = true; // 测试包 默认续费模式

    public int zeroSub; //测试

    public boolean testIsTotal1; // 测试 提交付款后是否先上报订单，再提交付款成功上报订单

    public int reportState;

    public String shut_down_tip;// 服务器下架提示文案

    public boolean show_shut_down_tip; // 是否显示下架提示文案

    public int show_service_shut_down_date;// 服务下架时间戳

    public boolean is_register;

    public long registerTime;

    public int loginWay;

    public String talkId;

    public String payCloseColor;

    /**
     * 老版刷机未使用上hailuo依旧会有价格变化,需要使用这个hailuo来判断是否需要切换过来所需点数
     */
    public int hailuoSwitch;

    //三张图片，关闭为单张模式切换
    public int threeImgSwitch;

    public String fromCheckLangCode = "auto";

    //    用户的续费次数
    public int renewalCount;

    public String phoneAndroidVersion;


    public int needCropping;//是否每次上传图片都需要剪裁，0-否 1-是

    public boolean hasSaveTranslate;//是否保存了翻译类型语种

    //当前表示免费权益完全用完的时间戳
    public long countDownFinishMillis;

    //每日上限相关
    public HashMap<Integer, Long> countDownFinishMillisMap = new HashMap<>();

    public boolean hadOutVipTime;

    //主页指引已完成
    public boolean hadGuideFinish;

    //ai视频指引已完成
    public boolean hadVideoGuideFinish;

    //ai视频指引是否看过
    public boolean hadVideoGuideWatch;

    public boolean hideScrollHintImg;


    public String phoneModel;//型号

    public String phoneBrand;//品牌

    public long signGivePointsTimeMillis;

    /**
     * Keys are ids turned into strings with String.valueOf, as the constructor shows, and values
     * are counts that start at 0.
     */
    public HashMap<String, Integer> funcUseCountMap = new HashMap<>();

    public boolean hadBackNotSaveNoRemind;

    public int isShowGreet;

    /**
     *  脚本模型
     */
    public int scriptModelVal = 2;

    public boolean hadReadTips;

    public int userPoints = -1;

    public boolean subOnOff = true;

    //是否新用户
    public boolean hadNewUser;


    public int aiDrawPerPoints;

    public String phoneNum;

    public boolean hadFuncUsePerm;

    //新手引导页关闭时是否已有动画展示完
    public boolean hadNormalAnimShow;

    public boolean pikaSwitch;

    /**
     *  脚本模型
     */
    public int scriptModelValV2 = 2;

    public String bornFrameJson;

    public String tosStsJson;

    /**
     * Stored next to tosStsJson; nothing in this class reads, checks or clears either field.
     */
    public long tosStsExpireTimeMillis;

    /**
     * Returns true as soon as the first-city preference is set. Otherwise it is true when the
     * Umeng channel equals one of two fixed channel names or audit mode is on. For example, a
     * first-city user on any channel gets true, and a user on another channel gets true only in
     * audit mode.
     */
    public boolean getIsHuaweiOrAuditOrToutiao() {
        if (getIsFirstCity()) {
            return true;
        }
        String umChannel = CommonUtils.getUmengChannel();
        boolean result = umChannel.equals("huawei")
                || PrefsHelper.isAuditMode()
                || umChannel.equals("toutiao");
        return result;
    }

    /**
     * 判断是否是一线城市
     */
    public boolean getIsFirstCity() {
        // Reads the "user_location" key from the app's shared preferences; a missing key gives
        // false.
        SharedPreferences sharedPreferences = PrefsHelper.getPrefs();
//        1 这个值为true时表示是一线城市，为false表示是非一线城市
        return sharedPreferences.getBoolean("user_location", false);
    }

    /**
     * ai视频漏斗事件只上报过一次的
     */
    public String funnelEventReported = "";

    public TVipResultEntity tVipResultEntity = new TVipResultEntity();

    // ai视频
    public HashMap<String, String> pelleTorResourcePath = new HashMap<>();


    public String aliCheckKeyId;
    public String aliCheckKeySecret;

    /**
     * 已生成ai视频（针对单个账号）
     */
    public int aiVideoBornCount;

    /**
     * ai绘图使用次数
     */
    public int aiPicUseCount;

    public HashMap<String, CollectInfo> personalCollect = new HashMap<>();

    /**
     * Seeds funcUseCountMap with zero counts for the AI video tab id and the three daily-limit
     * tags. Putting the same key twice keeps a single entry, so the map starts with at most four
     * entries.
     */
    public UserBean() {
        // 各功能使用次数初始为0
        funcUseCountMap.put(String.valueOf(VideoTab.AI_VIDEO.id), 0);
        funcUseCountMap.put(String.valueOf(UserManage.funcDailyLimitTagB), 0);
        funcUseCountMap.put(String.valueOf(UserManage.funcDailyLimitTagA), 0);
        funcUseCountMap.put(String.valueOf(UserManage.funcDailyLimitTagC), 0);
        funcUseCountMap.put(String.valueOf(UserManage.funcDailyLimitTagC), 0);
        // Each personalCollect entry starts as an empty CollectInfo, except the app name entry,
        // which is built from 1 and a fixed escaped string.
        personalCollect.put(UserManage.phoneNumberLabel, new CollectInfo());
        personalCollect.put(UserManage.oaidLabel, new CollectInfo());
        personalCollect.put(UserManage.osLabel, new CollectInfo());
        personalCollect.put(UserManage.osVersionLabel, new CollectInfo());
        personalCollect.put(UserManage.screenResolutionLabel, new CollectInfo());
        personalCollect.put(UserManage.appNameLabel, new CollectInfo(1, "AI\u89c6\u9891\u7ed8\u56fe\u5199\u4f5c\u7cbe\u7075"));
        personalCollect.put(UserManage.appChannelLabel, new CollectInfo());
        personalCollect.put(UserManage.appVersionLabel, new CollectInfo());
        personalCollect.put(UserManage.deviceModelLabel, new CollectInfo());
        personalCollect.put(UserManage.imeiLabel, new CollectInfo());
        personalCollect.put(UserManage.macLabel, new CollectInfo());
        personalCollect.put(UserManage.androidIdLabel, new CollectInfo());
    }

}
