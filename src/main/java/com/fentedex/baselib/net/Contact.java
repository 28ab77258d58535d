/*
 * Declares the callback contracts that screens and helpers implement to receive request results.
 * Most nested interfaces extend BaseView and pair getViewContext, showLoading and hideLoading with
 * one or more result methods, so a caller can show and hide progress around a request and then
 * deliver the outcome with a status code and message. Several extend another contract instead of
 * BaseView directly, so an implementor must also supply the parent's result method. The rest are
 * plain listeners with one to three methods and no context or loading methods.
 */
package com.fentedex.baselib.net;

import android.content.Context;

import com.fentedex.baselib.entities.AiBaiduChatMessage;
import com.fentedex.baselib.entities.AiBaiduChatStreamResult;
import com.fentedex.baselib.entities.QuateTorAppMessageEntity;
import com.fentedex.baselib.entities.QuateTorBornVideoPointsEntity;
import com.fentedex.baselib.entities.QuateTorEmotionEntity;
import com.fentedex.baselib.entities.QuateTorIdeaThemeEntity;
import com.fentedex.baselib.entities.QuateTorSubscribeSetEntity;
import com.fentedex.baselib.entities.AiDrawTaskBean;
import com.fentedex.baselib.entities.AiPointsHistoryEntity;
import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.baselib.entities.AiVideoAudioInfo;
import com.fentedex.baselib.entities.AiVideoProgressEntity;
import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.baselib.entities.ChatSceneEntity;
import com.fentedex.baselib.entities.ChatSceneModeEntity;
import com.fentedex.baselib.entities.ChatToolsSceneModeEntity;
import com.fentedex.baselib.entities.ExVideoEntity;
import com.fentedex.baselib.entities.ExVideoExampleEntity;
import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.entities.IncantationBean;
import com.fentedex.baselib.entities.InspirationMainType;
import com.fentedex.baselib.entities.PictureExampleResultBean;
import com.fentedex.baselib.entities.PointsGoodsEntity;
import com.fentedex.baselib.entities.QueryModifyScheduleResult;
import com.fentedex.baselib.entities.StoryboardModifyTaskEntity;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;

import java.util.List;

import app.adapter.BaseView;

public interface Contact {

    interface LoginDataView extends UserInfoDataView {

        @Override
        Context getViewContext();

        @Override
        void showLoading();

        @Override
        void hideLoading();

        /**
         * 登录回调
         */
        void onLoginResult(String data, int code);

        /**
         * 验证码相关
         */
        void onVerifyCodeResult(String data, int code);
    }

    /**
     * Has the same shape as BgmListDataView: code first, then the list, then the message, so one
     * class can implement both and tell the results apart by method name.
     */
    interface VoiceListDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onVoiceResult(int code, List<BgmVoiceEntity> list,String message);
    }

    interface BgmListDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onBgmResult(int code, List<BgmVoiceEntity> list, String message);
    }

    /**
     * Unlike the voice and BGM list views, this result carries no message string, only the code
     * and the list.
     */
    interface RecommendBgmVoiceCallback extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onRecommendBgmVoiceResult(int code,List<BgmVoiceEntity> bgmVoiceEntities);
    }

    /**
     * Has no status code, so a failure cannot be reported through this callback; only a list
     * reaches the receiver.
     */
    interface IncantationCallback {
        void onIncantationCallback(List<IncantationBean> list);
    }

    interface InspirationThemeListDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onInspirationThemeListResult(int code,List<QuateTorIdeaThemeEntity> list,String message);
    }

    /**
     * The result carries no payload, only a code and a message.
     */
    interface InspirationListDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onInspirationListResult(int code,String message);
    }

    interface VoiceEmotionCallback extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onVoiceEmotionResult(int code,List<QuateTorEmotionEntity> list);
    }

    /**
     * Delivers a single InspirationMainType rather than a list, between the code and the message.
     */
    interface AiVideoInspirationDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onVideoInspirationResult(int code, InspirationMainType mainType,String message);
    }

    interface AudioInfoDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onAudioInfoResult(int code,String videoPath,String message);
    }

    /**
     * AiVideoHistoryDataView extends this contract, so every history view must also handle
     * onBornProgressCallback.
     */
    interface AiVideoProgressDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onBornProgressCallback(int code, AiVideoProgressEntity entity,String message);
    }

    interface AiVideoScriptDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        /**
         * Besides the code, the stream result and the message, it takes the question string and
         * the chat message list as separate trailing arguments.
         */
        void onScriptBoardResult(int code, AiBaiduChatStreamResult result,String message,String question,List<AiBaiduChatMessage> history);
    }

    interface AiVideoAudioDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onVideoAudioResult(int code,AiVideoAudioInfo info,String message);
    }

    interface ReportTaskDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        /**
         * The message sits between reportId and reportUrl, so three adjacent String arguments must
         * be passed in exactly this order.
         */
        void onReportTaskResult(int code,String reportId,String message, String reportUrl);
    }

    interface AiFrameListDataView extends BaseView{
        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onAiFrameListResult(int code, List<AiStoryBoardEntity> list, String message);
    }

    /**
     * Has four result methods. onPreWordsResult and onProductionResult share the same signature
     * (code, taskStatus, msg, list), so the caller must route each response to the right one by
     * name.
     */
    interface DrawingProductionView extends BaseView {

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onSendDrawTaskResult(int code, String msg, AiDrawTaskBean aiDrawTaskBean);

        void onPreWordsResult(int code, int taskStatus, String msg, List<PictureExampleResultBean> list);

        void onProductionResult(int code, int taskStatus, String msg, List<PictureExampleResultBean> list);

        void onRandomInsResult(int code, String msg, List<IncantationBean> list);
    }

    /**
     * Has three result methods; onRetryResult carries an int index alongside the code, and
     * onImgVideoHistoryResult takes an extra int between the entity and the message.
     */
    interface ImgVideoHistoryDataView extends BaseView{
        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onImgVideoHistoryResult(int code, PelleTorHistoryEntity entity,int gasurl, String message);

        void onDeleteResult(int code,String message);

        void onRetryResult(int code,int index,String message);
    }

    /**
     * Has five result methods, each with the code first and the message last; onSubmitVideoResult
     * passes workSn and link between them.
     */
    interface ExchangeVideoDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onExVideoInfoResult(int code, ExVideoExampleEntity entity,String message);

        void onSubmitVideoResult(int code, String workSn,String link, String message);

        void onQueryExchangeResult(int code, ExVideoEntity entity,String message);

        void onExchangeCancelResult(int code, String message);

        void onRetryRequestResult(int code, String message);
    }



    /**
     * Inherits onBornProgressCallback from AiVideoProgressDataView and adds onBornStopResult, so
     * an implementor handles both progress and stop results.
     */
    interface AiVideoHistoryDataView extends AiVideoProgressDataView{

        @Override
        Context getViewContext();

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void onBornStopResult(int code,String message);
    }

    /**
     * A single-method listener with no context or loading methods.
     */
    interface QuateTorHistoryToolbarCallBack{

        void historyBack();
    }

    interface AiChatScenePreDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onChatSceneCallback(ChatSceneEntity entity,int code,String message);
    }

    /**
     * Its onSceneResult has the same name and argument order as ChatSceneView's but a different
     * entity type, so a class implementing both gets two overloads.
     */
    interface ToolsOrienteerSceneView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onSceneResult(int code,String message,ChatToolsSceneModeEntity modeEntity);
    }

    interface ChatSceneView extends BaseView {

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onSceneResult(int code,String message, ChatSceneModeEntity mode);

    }

    /**
     * Takes the data string before the code, like the login results.
     */
    interface LogoutDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onAccountDelete(String data,int code);
    }

    /**
     * Extends RenewalResultDataView, so onRenewalResult is inherited. onSubscribeDataResult puts
     * the code first, while onUnSubscribeResult puts it last.
     */
    interface SubscribeDataView extends RenewalResultDataView{

        @Override
        Context getViewContext();

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void onSubscribeDataResult(int code,QuateTorSubscribeSetEntity entity,String data);

        void onUnSubscribeResult(String data,int code);
    }

    interface RenewalResultDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        /**
         * Data first, code second, then a flag telling renewal results apart.
         */
        void onRenewalResult(String data,int code,boolean isRenewal);
    }

    /**
     * The boolean subscription state is passed between the code and the data string.
     */
    interface SubscribeSetStateDataView extends  BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onSubscribeStateResult(int code, boolean isSubscribe,String data);
    }

    /**
     * Extends AddOrderDataView, so an implementor must also handle onAddOrderResult in addition to
     * the points goods list.
     */
    interface PayPointsDataView  extends AddOrderDataView{

        @Override
        Context getViewContext();

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void onPointsGoodsResult(int code, List<PointsGoodsEntity> list,String data);
    }

    interface AddOrderDataView extends BaseView {

        Context getViewContext();

        void showLoading();

        void hideLoading();

        /**
         * The code comes last here, after the two strings and the renewal flag.
         */
        void onAddOrderResult(String orderId, String payParam, boolean isRenewal, int code);

    }

    interface GoodsListDataView extends BaseView{
        Context getViewContext();

        void showLoading();

        void hideLoading();

        /**
         * The code is last; isEnd is passed alongside the list and the data string.
         */
        void onGoodResult(List<GoodsEntity> list,boolean isEnd,String data, int code);
    }

    interface PointDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        /**
         * Code first; the trailing isLoadNext flag travels with the list.
         */
        void onPointsRecordResult(int code, List<AiPointsHistoryEntity> list,String data,boolean isLoadNext);
    }

    /**
     * Extends UserInfoDataView like LoginDataView, adding onRegisterResult with the message before
     * the code.
     */
    interface MainInterpreterDataView extends UserInfoDataView {

        @Override
        Context getViewContext();

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void onRegisterResult(String mssage, int code);
    }

    /**
     * Parent of LoginDataView and MainInterpreterDataView, so onUserInfoResult is implemented by
     * all three; the code comes third, followed by isUpdate.
     */
    interface UserInfoDataView extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onUserInfoResult(UserInfoEntity entity, String message, int code, boolean isUpdate);
    }

    interface AppMessageDataView extends BaseView {

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onAppMessageResult(int code, List<QuateTorAppMessageEntity> list, String message);
    }

    /**
     * The result string comes before the code.
     */
    interface TranslateRecordDataView extends BaseView {
        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onTranslateRecordResult(String result, int code);
    }

    /**
     * Two no-argument methods and no view lifecycle.
     */
    interface ReceiveFeedBackCallBack {
        void onCancel();

        void onToChange();
    }

    interface SaveVideoToLocationCallBack {
        void onSaveResult(int code, String message);
    }

    /**
     * Shares the method name onSourceComplete with FFmpegCallBack but takes one int instead of an
     * int and two longs, so the two are not interchangeable.
     */
    interface FFmpegV2CallBack {
        void onSourceComplete(int videoTime);
    }

    interface FFmpegCallBack {
        void onSourceComplete(int isSave, long startTime, long endTime);
    }

    /**
     * Success and failure arrive on separate methods: a path on success, only an int code on
     * failure.
     */
    interface CompositeVideoCallBack {
        void onSuccess(String savePath);

        void onFailure(int code);
    }

    interface IdeaHintScrollCallBack {
        void onScroll();
    }

    interface QueryScheduleCallBack {
        void onQueryScheduleResult(int code, String message);
    }

    /**
     * Uses int ids, while PicBornSinglePicCallBack uses long ids. onQueryProgressSuccess passes a
     * boolean, the task entity and a list of image items.
     */
    interface GenerateImgCallBack {
        void onGenerateSuccess(int id, int position);

        void onQueryProgressSuccess(boolean isQueryAll, StoryboardModifyTaskEntity entity, List<QueryModifyScheduleResult.ImgItemBean> list);

        void onFailure(int id, String errMessage);
    }

    interface ReplaceStorybardImgCallBack {
        void onReplaceStorybardImgResult(int code, String msg);
    }

    /**
     * Three outcomes for one image, each keyed by a long id; the load-finished method passes the
     * file path, the image string and the URL in that order.
     */
    interface PicBornSinglePicCallBack {
        void picBornError(long id, String msg);

        void picBornIllegal(long id,String msg);

        void picBornImgLoadFinish(long id, String filePath,String imgStr,String imgUrl);
    }

    interface BornVideoPointsNeedCallback extends BaseView{

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onBornVideoPointsNeeded(int code,QuateTorBornVideoPointsEntity entity,String message);
    }

    /**
     * Despite its name, it does not extend BaseView and has no context or loading methods.
     */
    interface AiVoiceComposeDataView {

        void onVoiceResult(int code,String audioUrl,long workNum,String voiceName);
    }

}
