/*
 * Holds the app's network names: two base hosts, request paths that begin with a slash and carry
 * no host, complete URLs for agreement pages and outside services, the request keys in Params and
 * the header names in Headers. Every member except isRegister is a compile-time constant, so each
 * can be used in annotation arguments and is inlined at call sites. Several paths appear under
 * more than one name, and renaming a constant changes nothing that is sent.
 */
package com.fentedex.baselib.net

object ApiConstant {
     /**
      * The only var here: one process-wide flag, false until some code sets it, and read at run
      * time rather than inlined like the constants.
      */
     var isRegister: Boolean = false


     const val BASE_DEBUG_URL = "https://app.service.example"

     /**
      * REPORT_MARKET_COMMENT, CHECK_MARKET_COMMENT and REPORT_APP spell out this same host in full
      * instead of building on this constant, so changing it leaves them on the old host.
      */
     const val REGISTER_BASE_URL: String = "https://callback.service.example"
     /**
      * BASE_URL aliases BASE_DEBUG_URL, so code that uses BASE_URL reaches the debug host until
      * this line is changed.
      */
     const val BASE_URL: String = BASE_DEBUG_URL



    /**
     * Slash-prefixed values need a host joined to them; most sit under /papp, others under
     * /tracking, /service, /collect or /quatetor.
     */
    const val USER_INFO = "/papp/getuserinfo" //用户详情
    const val GOODS_LIST = "/papp/listgoods" //商品列表
    const val EXCHANGE_LIKE_OR_DISLIKE = "/papp/likeordislike" //获取当前用户的喜欢或者不喜欢
    const val LOG_OUT = "/papp/logout" //退出登录
    const val ADD_ORDER = "/papp/addorder" //提交订单
    const val VIP_EXCHANGE = "/papp/dealyorder" //VIP兑换
    const val RECORD_LIKE_STATE = "/papp/ai_video/like_or_dislike" //记录点赞点踩
     const val RETRY_EXCHANGE_VIDEO = "/papp/retryvideodraw" // 重试文案改写
     const val CANCEL_VIDEO_DRAW = "/papp/cancelvideodraw" // 取消文案改写
     const val GET_VERIFY = "/papp/v2/getauthcode" // 用户登录获取验证码
     const val CHECK_VERIFY = "/papp/v2/checkcode" // 用户登录校验验证码

     const val USER_ACTIVE_REPORT = "/tracking/activate" // 用户激活上报
     const val NEW_R_REPORT = "/tracking/remain"
     const val R_REPORT = "/service/pevtreport" // 上报

     const val VIDEO_DRAW_CONFIG = "/papp/videodrawconfig"



    /**
     * The agreement and policy pages share one host and differ only in path and query string; as
     * full URLs they ignore both base hosts.
     */
    const val Pay_VIP_PROTOCOL = "https://xy.service.example/PayAgreement?a=yjcp"
    /**
     * This value and the matching vipAgreement one use c and d parameters in place of a, with
     * percent-encoded text; keep the encoding when editing, since raw spaces and non-ASCII
     * characters are not valid in a URL.
     */
    const val Pay_VIP_PROTOCOL_OPPO = "https://xy.service.example/PayAgreement?c=Example%20Company&d=Deep%E4%B8%80%E9%94%AE%E6%88%90%E7%89%87"
    const val VIP_PROTOCOL = "https://xy.service.example/vipAgreement?a=yjcp&p=1"
    const val VIP_PROTOCOL_OPPO = "https://xy.service.example/vipAgreement?c=Example%20Company&d=Deep%E4%B8%80%E9%94%AE%E6%88%90%E7%89%87&p=1"
    const val USER_PROTOCOL = "https://xy.service.example/AiUserAgreement?a=yjcp"
    const val PRIVACY_POLICY = "https://xy.service.example/privacyAgreement?a=yjcp&t=5"
    const val SDK_List_URL = "https://xy.service.example/SdkPrivacy?a=yjcp"
    const val OPPO_AIA = "/service/oppoaia"
    /**
     * The five URLs from here are full addresses on outside hosts, so neither base host affects
     * them.
     */
    const val DOUBAO_CHAT = "https://ark.cn-beijing.volces.com/api/v3/chat/completions"
    const val BAIDU_CHAT = "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions"
    const val CHAT_KIMI = "https://api.moonshot.cn/v1/chat/completions"
    /**
     * The submit and query URLs differ only in their last segment under the same tts_async path;
     * SPEECH_COMPOSE further down is the plain tts path on that host.
     */
    const val SPEECH_COMPOSE_PLUS = "https://openspeech.bytedance.com/api/v1/tts_async/submit"
    const val SPEECH_COMPOSE_PLUS_QUERY = "https://openspeech.bytedance.com/api/v1/tts_async/query"

    const val image_to_video = "/papp/image_to_video" // 图片转视频
    const val video_history_list = "/papp/ai_video/history_list" // 拉取视频列表
    const val query_schedule = "/papp/ai_video/query_schedule" // 进度条
    const val stop = "/papp/ai_video/stop" // 结束任务
    /**
     * Holds the same path as stop, and QUERY_BORN_PROGRESS repeats query_schedule; editing one
     * copy leaves requests built from the other unchanged.
     */
    const val STOP_BORN = "/papp/ai_video/stop"
    const val SET_APP_MSG_READ = "/papp/readtip" // 通知已读
    const val USER_APP_MESSAGE = "/papp/usertiplist" // 通知
    const val modify_storyboard_history = "/papp/ai_video/modify_storyboard/history"
    const val modify_storyboard_img = "/papp/ai_video/modify_storyboard_img"
     /**
      * Despite the v3 in its name, the value is the v2 ai_img query_video_style path, distinct
      * from query_video_style below under ai_video.
      */
     const val query_drawing_style_v3 = "/papp/ai_img/v2/query_video_style"
    const val picture_result = "/papp/ai_img/portfolio" // 图片结果
    const val IMG_2_VIDEO_DELETE = "/papp/image_to_video_del" // 视频删除
    const val IMG_2_VIDEO_RETRY = "/papp/image_to_video_retry" // 重试

    const val query_video_style = "/papp/ai_video/query_video_style"
    const val extract_video = "/papp/ai_video/extract_characters" // 角色创建
    const val query_characters_video = "/papp/ai_video/query_characters" // 角色创建进度列表
    const val imgtovideoconfig = "/papp/imgtovideoconfigV2"
    const val report_task = "/papp/ai_video/report_task"
    const val composite_video = "/papp/ai_video/composite_video" // 视频合成
    const val modify_storyboard = "/papp/ai_video/modify_storyboard" // 视频改写
    const val query_modify_schedule = "/papp/ai_video/query_modify_schedule" // 视频改写查询
    const val REPORT_EXAMPLE_DATA = "/papp/ai_img/trigger_payment" // 上报范例数据

    const val like_or_dislike_list = "/papp/ai_video/like_or_dislike_list"
    const val inspiration_list = "/papp/ai_video/inspiration_label" // 灵感穿越
    const val INSPIRATION_LABEL_CONTENTS = "/papp/ai_video/inspiration_label_contents" // 灵感穿越内容查询
    const val upload_commit = "/papp/ai_video/modify_local/upload_commit"
    const val GET_INCANTATION = "/papp/ai_video/get_incantation" // 咒语查询
    /**
     * Same path as GET_INCANTATION under a second name.
     */
    const val getIncantation = "/papp/ai_video/get_incantation" // 咒语
    const val LOG_DUAN_TIAN = "https://log.tracker.example:8082/translationao"
    const val SPEECH_COMPOSE = "https://openspeech.bytedance.com/api/v1/tts" // 语音合成
    const val VOICE_LIST = "/papp/ai_video/timbre_list" // 音色列表
    const val GET_TOS_STS = "/papp/get_tos_sts" // 获取Tos信息
    const val GET_VOICE_EMOTION = "/papp/ai_video/query_timbre_emotion" // 获取音色支持的情感
    const val BGM_LIST = "/papp/ai_video/bag_sound_list" // 获取背景音乐列表
    const val VIDEOBACKGROUND_MUSICLIST = "/papp/ai_video/audio_info"
    const val GET_RECOMMEND_BGM_VOICE = "/papp/ai_video/query_recommend_audio" // 获取推荐背景音乐和音色
    const val CALCULATE_POINTS = "/papp/ai_video/calculate_points"
    const val REPORT_MARKET_COMMENT = "https://callback.service.example/service/commentreport" // 上报应用市场
    const val CHECK_MARKET_COMMENT = "https://callback.service.example/service/commentconfig" // 检测应用大堂好评文案
    const val REPORT_APP = "https://callback.service.example/service/reportapp"
    const val CHECK_REPORT = "/papp/record/audit_log" // 检测提交视频脚本和封面图
    /**
     * Differs from CHECK_REPORT only by a v2 segment after /papp, whereas ALI_CHECK_REPORT_V2
     * marks its version with a _v2 suffix on the last segment.
     */
    const val CHECK_REPORT_V2 = "/papp/v2/record/audit_log" // 检测提交视频脚本和封面图
    const val CHECK_AUDIT_URL = "https://as.vendor.example/AppSettings.ashx"
    const val RENEWAL_OFF_REFUND = "/papp/orderrefundandoffrefund" // 续费自助关闭退款
    const val RENEWAL_UNSUBSCRIBE = "/papp/orderrefund" // 续费自助退订
    /**
     * Not a versioned copy of RENEWAL_UNSUBSCRIBE but a separate ai_box path; V1_T_VIP_INFO, by
     * contrast, adds a v1 segment to T_VIP_INFO's path.
     */
    const val V1_RENEWAL_UNSUBSCRIBE = "/papp/ai_box/order_refund"
    const val RENEWAL_REASON = "/papp/logrefundreason" // 记录退款理由
    const val SUBMIT_IMG = "/papp/submitimgaibox" // 图片
    const val T_VIP_INFO = "/papp/gettvipinfo" //获取续费后的VIP信息
    const val V1_T_VIP_INFO = "/papp/v1/gettvipinfo" //获取续费后的VIP退订信息
    const val UN_SIGN_AGREEMENT = "/papp/unsignagreement" //解除协议
    const val REGISTER = "/service/attributioninit"
    const val androidAppAttribution = "/service/androidAppAttribution"
    const val check_order = "/papp/check_order"
    const val replace_order = "/papp/replace_user_vip"
    const val OFF_REFUND = "/papp/offrefund" // 下架商品全额退款
    /**
     * Same path as REGISTER.
     */
    const val REGISTER_FaultTolerance = "/service/attributioninit"
    const val FUNNEL_EVENT_REPORT_URL = "https://event.service.example/service/reporteventbatch"
    const val QUERY_VIDEO_DRAW = "/papp/getvideodraw" //查询文案改写任务列表
    const val RECORD_TRANSLATE_TYPE = "/papp/logtype" //记录文案改写类型
    const val SUBMIT_VIDEO_DRAW = "/papp/submitvideodraw" //提交文案改写视频下载地址
    const val TOOLS_SCENE = "/papp/getwritescene" //文案改写场景及类型
    const val POINTS_GOODS_LIST = "/papp/pointslistgoods"
    const val VIP_SIGN_GIVE_POINTS = "/papp/vipsigngivepoints"
    /**
     * These two paths sit under /quatetor, not /papp, so they are not covered by a change to the
     * /papp prefix.
     */
    const val POINTS_RECORD_HISTORY = "/quatetor/points_use_record"

    const val SUBSCRIBE_DATA = "/quatetor/subscribe_data"

    /**
     * Unlike the two /quatetor paths above, this one sits under /papp/quatetor, so it follows any
     * change to the /papp prefix.
     */
    const val GUIDE_ANSWER_SUBMIT = "/papp/quatetor/exam_answer_submit" //答题卡答题提交
    const val CREATE_PICTURE_TASK = "/papp/ai_img/start_draw" //文生图创建任务
    const val QUERY_PICTURE_EXAMPLE_WORDS = "/papp/ai_img/query_pre_words" //图文页数据
    /**
     * Shares its last segment with query_schedule but sits under ai_img rather than ai_video, so
     * the two are separate endpoints.
     */
    const val QUERY_PICTURE_STATE = "/papp/ai_img/query_schedule" //文生图状态查询
    const val RECORD_IMAGE_LIKE_STATE = "/papp/ai_img/like_or_dislike" //图片记录点赞点踩
    const val IMG_2_VIDEO_RECORD = "/papp/image_to_video_record" //图生视频任务查询
    const val AI_FRAME_LIST = "/papp/ai_video/storyboard_list" //分镜列表查询
    const val START_TASK = "/papp/ai_video/start_task"
    const val RETRY_TASK = "/papp/ai_video/retry_task" //重新生视频
    const val RESULT_ILLEGAL_REPORT = "/papp/result/report" //试用页内违规的上报图片
    const val BEHAVIOR_REPORT = "/service/paybehavelog" //上报用户行为
    const val REPORT_AI_USE_COUNT = "/papp/reportaiboxusecount"
    const val EXT_GOODS_LIST = "/papp/extlistgoods"
    const val wxloginai = "/papp/wxloginai"



    const val TASK_DETAIL = "/papp/ai_video/task_detail"
    const val OSS_TOKEN = "/papp/get_oss_token"
    const val AUDIT_FEED_BACK = "/papp/auditintofeedback" //审核反馈

    /**
     * MY_GOODS_LIST and MY_ADD_ORDER add a /t segment to the GOODS_LIST and ADD_ORDER paths.
     */
    const val MY_GOODS_LIST = "/papp/t/listgoods"
    const val MY_ADD_ORDER = "/papp/t/addorder"
    const val ALI_CHECK_REPORT = "/papp/ali/text_audit" // 检测封面文案违法性
    const val ALI_CHECK_REPORT_V2 = "/papp/ali/text_audit_v2" // 检测封面文案违法性
    /**
     * The only path under /collect.
     */
    const val personal_message = "/collect/collectlist"
    const val QUERY_BORN_PROGRESS = "/papp/ai_video/query_schedule"

    /**
     * The string value, not the property name, is the key that is sent; a few differ: timeSpan
     * sends timespan, accessToken sends access_token and goodsGroupId sends goodsgroupId.
     */
    object Params {
        const val appCode = "appCode"
        const val mainKey = "mainKey"
        const val subKey = "subKey"
        const val key = "key"
        const val code = "code"
        const val scene = "scene"
        const val content = "content"
        /**
         * eventids and eventid, like videoIds, scriptIds and sessionIds further down beside their
         * singular forms, are separate keys that differ by a trailing s.
         */
        const val eventids = "eventids"
        const val eventid = "eventid"
        const val sign = "sign"
        const val collectionId = "collectionId"
        const val sort = "sort"
        const val isAbbreviated = "isAbbreviated"
        const val collectionType = "collectionType"
        const val isAgreement = "isAgreement"
        const val contentType = "contentType"
        const val isTest = "isTest"
        const val backgroundSoundId = "backgroundSoundId"
        const val bagSoundId = "bagSoundId"
        const val isInput = "isInput"
        const val timeSpan = "timespan"
        const val labelContent = "labelContent"
        const val lensContent = "lensContent"
        const val param = "param"
        const val videoSize = "videoSize"
        const val videoId = "videoId"
        const val isAllRefund = "isAllRefund"
        const val prompts = "prompts"
        const val imgUrl = "imgUrl"
        const val imgStyle = "imgStyle"
        const val imgDescription = "imgDescription"
        const val ownScript = "ownScript"
        const val newVersion = "newVersion"
        const val lastPrompts = "lastPrompts"
        const val step = "step"
        const val v = "v"
        const val lastId = "lastId"
        const val videoIds = "videoIds"
        const val channel = "channel"
        const val description = "description"
        const val reason = "reason"
        const val questionsNum = "questionsNum"
        const val answer = "answer"
        const val isPass = "isPass"
        const val scriptId = "scriptId"
        const val scriptIds = "scriptIds"
        const val feedbackInfo = "feedbackInfo"
        const val likeOrDislike = "likeOrDislike"
        /**
         * feedBack, feedback and feedbackInfo are three different keys; the first two differ only
         * in the case of one letter.
         */
        const val feedBack = "feedBack"
        const val type = "type"
        const val videoStyle = "videoStyle"
        const val sessionId = "sessionId"
        const val sessionIds = "sessionIds"
        const val feedback = "feedback"
        const val input = "input"
        const val output = "output"
        const val file = "file"
        const val payType = "payType"
        const val userCode = "userCode"
        const val accessToken = "access_token"
        const val num = "num"
        const val size = "size"
        const val goodsGroupId = "goodsgroupId"
        const val ids = "ids"
        const val taskId = "taskId"
        const val id = "id"
        const val chatId = "chatId"
        const val text = "text"
        const val userText = "userText"
        const val aiText = "aiText"
        const val auditResult = "auditResult"
        const val checkResult = "checkResult"
        const val acsparam = "acsparam"
        const val isPassAudit = "isPassAudit"
        const val scriptContent = "scriptContent"
        const val chatTag = "chatTag"
        const val auditStatus = "auditStatus"
        const val timbreId = "timbreId"
        const val costTime = "costTime"
        const val imgSize = "imgSize"
        const val uniqueId = "uniqueId"
        const val price = "price"
        const val tradeNo = "tradeNo"
        const val reportType = "reportType"
        const val reportImgs = "reportImgs"
        const val reportContent = "reportContent"
        const val currentSchedule = "currentSchedule"
        const val sceneKey = "sceneKey"
        const val modifyType = "modifyType"
        const val checkContent = "checkContent"
        const val addSub = "addSub"
        const val reportDescription = "reportDescription"
    }
    /**
     * HTTP matches header names case-insensitively, so the casing of these values does not decide
     * whether a server recognises them.
     */
    object Headers {
        const val userAgent = "User-Agent"
        const val contentType = "Content-Type"
        const val authorization = "Authorization"
        const val xBceDate = "x-bce-date"

    }
}
