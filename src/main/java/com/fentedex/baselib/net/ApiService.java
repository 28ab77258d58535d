/*
 * Declares the Retrofit endpoints the app calls on its backend. Each one returns an RxJava
 * Observable of HttpResult that wraps a typed payload. Methods marked @FormUrlEncoded send their
 * @Field arguments as a form POST body, while @GET methods put their @Query arguments in the URL.
 * Every path starts with "/", so Retrofit resolves it against the host of the configured base URL
 * rather than against any path on it. An implementation comes from Retrofit.create, and each
 * Observable sends its request only when subscribed.
 */
package com.fentedex.baselib.net;

import com.fentedex.baselib.entities.QuateTorAppMessageEntity;
import com.fentedex.baselib.entities.QuateTorBornVideoPointsEntity;
import com.fentedex.baselib.entities.QuateTorEmotionEntity;
import com.fentedex.baselib.entities.QuateTorIdeaThemeEntity;
import com.fentedex.baselib.entities.QuateTorReportLogEntity;
import com.fentedex.baselib.entities.QuateTorSubscribeSetEntity;
import com.fentedex.baselib.entities.AiDrawTaskBean;
import com.fentedex.baselib.entities.AiDrawTaskQueryBean;
import com.fentedex.baselib.entities.AiPointsHistoryEntity;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.entities.Entity;
import com.fentedex.baselib.entities.ExVideoExampleEntity;
import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.entities.IncantationBean;
import com.fentedex.baselib.entities.PictureExampleResultBean;
import com.fentedex.baselib.entities.PointsGoodsEntity;
import com.fentedex.baselib.entities.TVipResultEntity;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.entities.WarnCheckEntity;
import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * addMyOrder and addOrder take the same seven fields and differ only in path,
     * "/papp/t/addorder" against "/papp/addorder", so the choice between them selects the endpoint
     * alone. price travels as a caller-formatted string, and goodsgroupId as the decimal text of
     * the int.
     */
    @FormUrlEncoded
    @POST("/papp/t/addorder")
    Observable<HttpResult<Entity>> addMyOrder(@Field("appCode") String appCode, @Field("channel") String channel, @Field("goodsgroupId") int goodsgroupId, @Field("isAgreement") String isAgreement, @Field("param") String param, @Field("payType") String payType, @Field("price") String price);

    @FormUrlEncoded
    @POST("/papp/addorder")
    Observable<HttpResult<Entity>> addOrder(@Field("appCode") String appCode, @Field("channel") String channel, @Field("goodsgroupId") int goodsgroupId, @Field("isAgreement") String isAgreement, @Field("param") String param, @Field("payType") String payType, @Field("price") String price);

    /**
     * Sends only the text under audit, with none of the appCode, param or userCode identifiers the
     * other calls carry.
     */
    @FormUrlEncoded
    @POST("/papp/ali/text_audit")
    Observable<HttpResult<WarnCheckEntity>> aliCheckReport(@Field("text") String text);

    /**
     * Returns the same List<GoodsEntity> shape as getGoodsList but is a GET keyed only by
     * userCode.
     */
    @GET("/papp/extlistgoods")
    Observable<HttpResult<List<GoodsEntity>>> beForeverVip(@Query("userCode") String userCode);

    @FormUrlEncoded
    @POST("/papp/cancelvideodraw")
    Observable<HttpResult<JSONObject>> cancelExchangeVideo(@Field("appCode") String appCode, @Field("param") String param, @Field("taskId") String taskId);

    @FormUrlEncoded
    @POST("/papp/record/audit_log")
    Observable<HttpResult<QuateTorReportLogEntity>> checkReport(@Field("appCode") String appCode, @Field("userCode") String userCode, @Field("acsparam") String acsparam, @Field("chatId") String chatId, @Field("videoId") String videoId, @Field("scriptId") String scriptId, @Field("sessionId") String sessionId, @Field("checkContent") String checkContent, @Field("contentType") int contentType, @Field("checkResult") String checkResult, @Field("isInput") int isInput, @Field("isPass") int isPass, @Field("mainKey") String mainKey, @Field("subKey") String subKey, @Field("lensContent") String lensContent);

    /**
     * The v2 audit log packs everything into a single content field and returns the same entity
     * type as checkReport.
     */
    @FormUrlEncoded
    @POST("/papp/v2/record/audit_log")
    Observable<HttpResult<QuateTorReportLogEntity>> checkReportV2(@Field("content") String content);

    /**
     * checkVerifyCode pairs with getVerifyCode below. Both carry num, param, sign and a long
     * timespan sent as decimal text, and only the check adds the code itself.
     */
    @FormUrlEncoded
    @POST("/papp/v2/checkcode")
    Observable<HttpResult<JSONObject>> checkVerifyCode(@Field("appCode") String appCode, @Field("code") String code, @Field("num") String num, @Field("param") String param, @Field("sign") String sign, @Field("timespan") long timespan);

    @FormUrlEncoded
    @POST("/papp/image_to_video_del")
    Observable<HttpResult<JSONObject>> deleteImgVideoHistory(@Field("appCode") String appCode, @Field("ids") String ids, @Field("param") String param);

    /**
     * The message list fetched here is marked read through setAppMsgRead, which posts the same
     * appCode and param pair.
     */
    @FormUrlEncoded
    @POST("/papp/usertiplist")
    Observable<HttpResult<List<QuateTorAppMessageEntity>>> getAppMessage(@Field("appCode") String appCode, @Field("param") String param);

    /**
     * getBgmList, getRecommendBgmVoice and getVoiceList all decode into List<BgmVoiceEntity>, even
     * though they hit different paths and take different inputs.
     */
    @FormUrlEncoded
    @POST("/papp/ai_video/bag_sound_list")
    Observable<HttpResult<List<BgmVoiceEntity>>> getBgmList(@Field("scriptContent") String scriptContent);

    /**
     * ownScript and isAbbreviated are int flags sent as numbers together with the script text.
     */
    @FormUrlEncoded
    @POST("/papp/ai_video/calculate_points")
    Observable<HttpResult<QuateTorBornVideoPointsEntity>> getBornVideoPointsNeeded(@Field("ownScript") int ownScript, @Field("isAbbreviated") int isAbbreviated, @Field("scriptContent") String scriptContent);

    @GET("/papp/ai_video/query_timbre_emotion")
    Observable<HttpResult<List<QuateTorEmotionEntity>>> getEmotionList(@Query("timbreId") int timbreId);

    @FormUrlEncoded
    @POST("/papp/videodrawconfig")
    Observable<HttpResult<ExVideoExampleEntity>> getExVideoInfo(@Field("appCode") String appCode, @Field("param") String param);

    @GET("/papp/ai_video/storyboard_list")
    Observable<HttpResult<List<AiStoryBoardEntity>>> getFrameList(@Query("acsparam") String acsparam, @Query("appCode") String appCode, @Query("taskId") String taskId);

    @FormUrlEncoded
    @POST("/papp/listgoods")
    Observable<HttpResult<List<GoodsEntity>>> getGoodsList(@Field("newVersion") int newVersion, @Field("userCode") String userCode);

    /**
     * lastId and id are primitive ints, so both query parameters appear in every request, even
     * when a caller passes 0.
     */
    @GET("/papp/image_to_video_record")
    Observable<HttpResult<PelleTorHistoryEntity>> getImgVideoHistory(@Query("appCode") String appCode, @Query("param") String param, @Query("lastId") int lastId, @Query("id") int id);

    @GET("/papp/ai_video/inspiration_label_contents")
    Observable<HttpResult<List<QuateTorIdeaThemeEntity>>> getInspirationThemeList(@Query("acsparam") String acsparam, @Query("appCode") String appCode, @Query("labelContent") String labelContent);

    @GET("/papp/ai_img/query_pre_words")
    Observable<HttpResult<List<PictureExampleResultBean>>> getPictureExampleWordsResult(@Query("acsparam") String acsparam, @Query("appCode") String appCode, @Query("collectionType") String collectionType, @Query("type") String type);

    @GET("/papp/ai_img/portfolio")
    Observable<HttpResult<List<PictureExampleResultBean>>> getPictureResult(@Query("type") String type);

    @FormUrlEncoded
    @POST("/papp/pointslistgoods")
    Observable<HttpResult<List<PointsGoodsEntity>>> getPointsGoodsList(@Field("appCode") String appCode, @Field("param") String param);

    /**
     * This call and getSubscribeData use the "/quatetor/" prefix instead of "/papp/". lastId and
     * size are Strings here, so a null value drops the field.
     */
    @FormUrlEncoded
    @POST("/quatetor/points_use_record")
    Observable<HttpResult<List<AiPointsHistoryEntity>>> getPointsHistoryData(@Field("appCode") String appCode, @Field("param") String param, @Field("lastId") String lastId, @Field("size") String size);

    /**
     * Looks up a drawing by taskId alone, sending neither appCode nor param.
     */
    @FormUrlEncoded
    @POST("/papp/ai_img/query_schedule")
    Observable<HttpResult<AiDrawTaskQueryBean>> getQueryPictureState(@Field("taskId") String taskId);

    @GET("/papp/ai_video/get_incantation")
    Observable<HttpResult<List<IncantationBean>>> getRandomIncantaion(@Query("acsparam") String acsparam, @Query("appCode") String appCode, @Query("ids") String ids);

    @FormUrlEncoded
    @POST("/papp/ai_video/query_recommend_audio")
    Observable<HttpResult<List<BgmVoiceEntity>>> getRecommendBgmVoice(@Field("scriptContent") String scriptContent);

    /**
     * All nine fields are Strings, so any that are null are left out of the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("/papp/ai_img/start_draw")
    Observable<HttpResult<AiDrawTaskBean>> getStartDrawTask(@Field("acsparam") String acsparam, @Field("appCode") String appCode, @Field("collectionId") String collectionId, @Field("imgDescription") String imgDescription, @Field("imgSize") String imgSize, @Field("imgStyle") String imgStyle, @Field("lastPrompts") String lastPrompts, @Field("prompts") String prompts, @Field("type") String type);

    @FormUrlEncoded
    @POST("/quatetor/subscribe_data")
    Observable<HttpResult<QuateTorSubscribeSetEntity>> getSubscribeData(@Field("appCode") String appCode, @Field("param") String param);

    @FormUrlEncoded
    @POST("/papp/getuserinfo")
    Observable<HttpResult<UserInfoEntity>> getUserInfo(@Field("appCode") String appCode, @Field("param") String param);

    @FormUrlEncoded
    @POST("/papp/v1/gettvipinfo")
    Observable<HttpResult<TVipResultEntity>> getV1TVipInfo(@Field("userCode") String userCode);

    /**
     * The payload is typed Object, so the response body's data is not bound to any entity class.
     */
    @FormUrlEncoded
    @POST("/papp/v2/getauthcode")
    Observable<HttpResult<Object>> getVerifyCode(@Field("appCode") String appCode, @Field("num") String num, @Field("param") String param, @Field("sign") String sign, @Field("timespan") long timespan);

    @GET("/papp/ai_video/timbre_list")
    Observable<HttpResult<List<BgmVoiceEntity>>> getVoiceList(@Query("bagSoundId") int bagSoundId, @Query("acsparam") String acsparam, @Query("appCode") String appCode);

    @FormUrlEncoded
    @POST("/papp/logout")
    Observable<HttpResult<JSONObject>> logOut(@Field("appCode") String appCode, @Field("param") String param, @Field("sign") String sign, @Field("timespan") long timespan);

    /**
     * type is a long and travels as decimal text alongside userCode.
     */
    @FormUrlEncoded
    @POST("/papp/logtype")
    Observable<HttpResult<JSONObject>> recordTranslateType(@Field("type") long type, @Field("userCode") String userCode);

    /**
     * Despite its name, renewal posts to the order_refund path. isAllRefund is an int flag, and
     * the call also carries timespan and sign.
     */
    @FormUrlEncoded
    @POST("/papp/ai_box/order_refund")
    Observable<HttpResult<JSONObject>> renewal(@Field("appCode") String appCode, @Field("isAllRefund") int isAllRefund, @Field("param") String param, @Field("timespan") long timespan, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("/papp/orderrefundandoffrefund")
    Observable<HttpResult<JSONObject>> renewalOffRefund(@Field("userCode") String userCode, @Field("sign") String sign, @Field("timespan") long timespan);

    /**
     * Both renewalReason overloads post to the same path, and Java picks one by argument count.
     * This two-argument form sends only reason and userCode.
     */
    @FormUrlEncoded
    @POST("/papp/logrefundreason")
    Observable<HttpResult<JSONObject>> renewalReason(@Field("reason") String reason, @Field("userCode") String userCode);

    /**
     * The four-argument form adds appCode and param to the same logrefundreason request.
     */
    @FormUrlEncoded
    @POST("/papp/logrefundreason")
    Observable<HttpResult<JSONObject>> renewalReason(@Field("appCode") String appCode, @Field("param") String param, @Field("reason") String reason, @Field("userCode") String userCode);

    @FormUrlEncoded
    @POST("/papp/reportaiboxusecount")
    Observable<HttpResult<JSONObject>> reportAiUseCount(@Field("appCode") String appCode, @Field("param") String param, @Field("reportType") int reportType);

    @FormUrlEncoded
    @POST("/papp/result/report")
    Observable<HttpResult<JSONObject>> reportIllegalResult(@Field("chatId") String chatId, @Field("reportContent") String reportContent, @Field("reportDescription") String reportDescription, @Field("reportImgs") String reportImgs, @Field("type") String type, @Field("userCode") String userCode);

    @FormUrlEncoded
    @POST("/papp/image_to_video_retry")
    Observable<HttpResult<JSONObject>> retryBornImgVideo(@Field("appCode") String appCode, @Field("id") int id, @Field("param") String param);

    /**
     * Unlike the neighbouring calls, this one declares its payload as a String rather than a
     * JSONObject.
     */
    @FormUrlEncoded
    @POST("/papp/retryvideodraw")
    Observable<HttpResult<String>> retryExchangeTask(@Field("appCode") String appCode, @Field("param") String param, @Field("taskId") String taskId);

    @FormUrlEncoded
    @POST("/papp/readtip")
    Observable<HttpResult<JSONObject>> setAppMsgRead(@Field("appCode") String appCode, @Field("param") String param);

    /**
     * Like logOut and renewal, this account-changing call adds timespan and sign to the appCode
     * and param pair.
     */
    @FormUrlEncoded
    @POST("/papp/unsignagreement")
    Observable<HttpResult<JSONObject>> unSignAgreement(@Field("appCode") String appCode, @Field("param") String param, @Field("timespan") long timespan, @Field("sign") String sign);
}
