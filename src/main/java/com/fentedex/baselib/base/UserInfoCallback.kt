/*
 * Handles the user-info response. On code 1 it copies many server fields into UserManage's user
 * bean and into shared preferences, works out whether the VIP period has run out, and then passes
 * the result to the view. On any other code it reports the error and passes the result on
 * unchanged. Transport errors reach the view as a null entity with code 0. Each group of bean
 * setters is followed by saveUserBean.
 */
package com.fentedex.baselib.base

import android.text.TextUtils
import androidx.lifecycle.AppLogger
import app.adapter.BaseViewObserver
import app.model.VideoTab
import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.mgr.UserManage
import com.fentedex.baselib.net.Contact.UserInfoDataView
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.utils.PrefsHelper
import java.text.SimpleDateFormat

class UserInfoCallback(private var dataView: UserInfoDataView?) :
    BaseViewObserver<HttpResult<UserInfoEntity>>(dataView) {
    /**
     * Transport and observer errors reach the view as a null entity, code 0 and isUpdate false.
     */
    override fun onErrorMessage(msg: String?) {
        dataView!!.onUserInfoResult(null, msg, 0, false)
    }

    override fun onSuccess(httpResult: HttpResult<UserInfoEntity>) {
        AppLogger.logDebug("devlog result -> ${httpResult}")
        AppLogger.logDebug("devlog result.result -> ${httpResult.result}")
        val result = httpResult.result
        // isUpdate is true only when the server sends exactly 1. It is passed to the view on both
        // branches.
        val isUpdate = (httpResult.isUpdate == 1)
        //code==1成功
        if (httpResult.code == 1) {
            // This nested object supplies voice_token, voice_appid, subOnOff and the AI video use
            // count further down.
            val pUserQuateTorExpVO = result.pUserQuateTorExpVO

            val userVipType = result.vipType
            // apply updates the in-memory prefs at once, so the read of SP_KEY_USER_VIP_TYPE a few
            // lines below already sees this value.
            PrefsHelper.getPrefs().edit().putInt("SP_KEY_USER_VIP_TYPE", userVipType).apply()
            val oldUserFlag = result.animeChineseVal
            PrefsHelper.getPrefs().edit().putInt("animeChineseVal", oldUserFlag).apply()
            val isHalfVip = result.offRefund
            UserManage.getUserBean().offRefund = isHalfVip
            UserManage.saveUserBean()
            val isReportPayment = result.isReportPayment
            UserManage.getUserBean().isReportPayment = isReportPayment
            UserManage.saveUserBean()
            val showReplaceVP = result.showReplaceVip
            UserManage.getUserBean().showReplaceVip = showReplaceVP
            UserManage.saveUserBean()
            val show_shut_down_tip = result.show_shut_down_tip
            val shut_down_tip = result.shut_down_tip
            UserManage.getUserBean().show_shut_down_tip = (show_shut_down_tip == 1)
            UserManage.getUserBean().shut_down_tip = shut_down_tip
            UserManage.saveUserBean()
            val userBean = UserManage.getUserBean()
            val isMForker = (PrefsHelper.getPrefs()
                .getInt("SP_KEY_USER_VIP_TYPE", 0) == 5)
            // user_vip is read here before it is overwritten with isVip below, so isOldUser
            // reflects the value stored by the previous fetch.
            val isOldUser = PrefsHelper.getPrefs().getInt("user_vip", 0) == 1
            // The logged condition is true when offRefund is 1, or when the VIP type is 5 with a
            // previous user_vip of 1, and hadOutVipTime is false. It uses the hadOutVipTime from
            // the previous fetch, because that value is recomputed further down.
            AppLogger.logDebug("devlog 是否开启永久会员 isOffRefund = " + ((userBean.offRefund == 1 || isMForker && isOldUser) && !UserManage.getUserBean().hadOutVipTime))
            val haveH5Vip = result.isVip
            PrefsHelper.getPrefs().edit().putInt("user_vip", haveH5Vip).apply()
            val high_expire_time = result.vipExpireTime
            val reg_time = result.regTime
            val currentTime = System.currentTimeMillis()
            // The expiry check runs only if both date strings are non-empty. Otherwise
            // hadOutVipTime keeps its stored value.
            val hadVipDate = high_expire_time.isNotEmpty()
            val hadRegTime = reg_time.isNotEmpty()
            var limitBoundTime1: Long = 0
            var limitBoundTime2: Long = 0
            if (hadVipDate && hadRegTime) {
                // SimpleDateFormat parses in the device's default time zone. A string in any other
                // format throws, is caught, and leaves that bound at 0.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    val date = sdf.parse(high_expire_time)!!
                    limitBoundTime1 = date.time
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val reg_time2 = result.regTime
                val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    val date = sdf2.parse(reg_time2!!)!!
                    limitBoundTime2 = date.time
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                //会员到期时间晚于注册时间且已过期
                UserManage.getUserBean().hadOutVipTime = false
                UserManage.saveUserBean()
                // Example: reg=1000, expiry=5000 and now=6000 gives true, while now=4000 gives
                // false. An unparsable expiry stays 0, which is not above reg, so the result is
                // false.
                if (limitBoundTime1 > limitBoundTime2 && currentTime > limitBoundTime1) {
                    UserManage.getUserBean().hadOutVipTime = true
                    UserManage.saveUserBean()
                }
            }
            // The registration time is parsed again, whatever the expiry date, only to log the
            // hours since registration. If parsing fails the bound stays 0 and the offset is the
            // whole current epoch time.
            val reg_time2 = result.regTime
            val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var limitBoundTime3: Long = 0
            try {
                val date = sdf2.parse(reg_time2!!)!!
                limitBoundTime3 = date.time
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val offset = currentTime - limitBoundTime3
            // Milliseconds are divided down to whole hours, so 7,200,000 ms logs 2.
            AppLogger.logDebug("offset hour -> " + (offset / 1000 / 60 / 60).toInt())
            val scriptModelVal = result.scriptModelVal
            UserManage.getUserBean().scriptModelVal = scriptModelVal
            UserManage.saveUserBean()
            val voice_token = pUserQuateTorExpVO.voice_token
            val voice_appid = pUserQuateTorExpVO.voice_appid
            UserManage.getUserBean().voiceComposeTk = voice_token
            UserManage.getUserBean().voiceAppId = voice_appid
            UserManage.saveUserBean()
            val isPayDouBao = result.douBaoModel
            val aiAssistantModel = result.scriptModelValV2
            UserManage.getUserBean().scriptModelValV2 = aiAssistantModel
            UserManage.getUserBean().douBaoModel = isPayDouBao
            UserManage.saveUserBean()
            val actHadShow = result.isShowGreet
            UserManage.getUserBean().isShowGreet = actHadShow
            UserManage.saveUserBean()
            val kfLink = result.kfLink
            UserManage.getUserBean().kfLink = kfLink
            UserManage.saveUserBean()
            val klingGenVideo = result.threeImgSwitch
            val HLGenVideo = result.hailuoSwitch
            val needCropping = result.needCropping
            UserManage.getUserBean().threeImgSwitch = klingGenVideo
            UserManage.getUserBean().hailuoSwitch = HLGenVideo
            UserManage.getUserBean().needCropping = needCropping
            UserManage.saveUserBean()
            val pikaSwitch = result.pikaSwitch
            UserManage.getUserBean().pikaSwitch = pikaSwitch
            UserManage.saveUserBean()
            val aiDrawPerPoints = result.generateImgConsumerPoints
            UserManage.getUserBean().aiDrawPerPoints = aiDrawPerPoints
            UserManage.saveUserBean()
            val newuser = result.isNewUser
            // hadNewUser is true only when isNewUser is exactly 1.
            UserManage.getUserBean().hadNewUser = (newuser == 1)
            UserManage.saveUserBean()
            //返回积分信息
            val points = result.points
            UserManage.getUserBean().userPoints = points
            UserManage.saveUserBean()
            //退款次数
            val refundCount = result.refundCount
            UserManage.getUserBean().refundCount = refundCount
            UserManage.saveUserBean()
            val subOnOff = result.pUserQuateTorExpVO.subOnOff
            UserManage.getUserBean().subOnOff = (subOnOff == 1)
            UserManage.saveUserBean()
            // Every successful fetch resets the daily use counts for the three limit tags to 0 and
            // sets the AI video count from the server's useVideo.
            UserManage.setFuncUseCount(UserManage.funcDailyLimitTagA, 0)
            UserManage.setFuncUseCount(UserManage.funcDailyLimitTagB, 0)
            UserManage.setFuncUseCount(UserManage.funcDailyLimitTagC, 0)
            UserManage.setFuncUseCount(VideoTab.AI_VIDEO.id, pUserQuateTorExpVO.useVideo)
            // hadReadTips is the inverse of istip: only istip == 1 leaves the tips marked unread.
            val isTipUser = (result.istip == 1)
            UserManage.getUserBean().hadReadTips = !isTipUser
            UserManage.saveUserBean()
            // An empty or null color is replaced on the entity itself with a fixed default, so the
            // bean and the view both see that default.
            if (TextUtils.isEmpty(result.payCloseColor)) {
                result.payCloseColor = "#3E3B3B"
            }
            val payCloseColor = result.payCloseColor
            UserManage.getUserBean().payCloseColor = payCloseColor
            UserManage.saveUserBean()
            dataView!!.onUserInfoResult(
                result,
                httpResult.msg,
                httpResult.code,
                isUpdate
            )
        } else {
            // Non-1 codes are reported with the code appended. The view still gets the entity as
            // sent, which may be null or partly filled.
            UserManage.reportRequestErrorDetail("getuserinfo", httpResult.msg, "&code=${httpResult.code}")
            dataView!!.onUserInfoResult(
                result,
                httpResult.msg,
                httpResult.code,
                isUpdate
            )
        }
    }
}
