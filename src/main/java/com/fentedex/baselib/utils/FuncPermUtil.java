/*
 * Decides whether a paid feature may be used and, when it may not, sends the user to a purchase
 * path. isFuncUseLimited compares the use count for a tag with its allowance and the user's
 * points. When it finds a limit, it calls checkFuncPermission, which shows a points top-up popup
 * to VIP users and the VIP pay flow to others. Depending on the attribution flag, the pay flow
 * either opens a pay activity directly or loads the goods list behind a loading popup.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.pop.PopFuncUsePerm;
import com.fentedex.baselib.widgets.LoadingPopView;
import com.fentedex.yijianchengpian.IApplication;
import com.fentedex.yijianchengpian.pop.PopPointsOverPay;
import com.fentedex.yijianchengpian.ui.TTVipPayActivity;
import com.fentedex.yijianchengpian.ui.VipPayActivity;
import app.init.AppInitializer;
import app.model.EntrySource;
import app.model.VideoTab;
import app.vip.GoodsListCallback;

public final class FuncPermUtil {

    public static boolean pendingFlag = false;

    public static void checkFuncPermission(int tag) {
        boolean isVip = UserManage.isVip();
        androidx.lifecycle.AppLogger.logDebug("kst judgeQuateTorFuncPermLimit_isVip=" + isVip);
        if (isVip) {//会员用户 -> 提示充值点数
            showPointsOverPay();
        } else {//普通用户 -> 调起vip支付页
            showVipPayPage(tag);
        }
    }

    /**
     * Returns true when use is blocked, and by then it has already shown the purchase popup or
     * page, so callers only need to stop.
     */
    public static boolean isFuncUseLimited(int tag) {
        int funcUseTimes = UserManage.getFuncUseCount(tag);
        int funcBaseTimes = UserManage.getFuncPermission(tag);
        int userPoints = UserManage.getUserPoints();
        boolean isLimit = false;
        androidx.lifecycle.AppLogger.logDebug("kst 功能使用次数 " + " = " + funcUseTimes + " 限制次数：" + funcBaseTimes);

        boolean isFuncNoPoints = tag == UserManage.funcDailyLimitTagB
                || tag == UserManage.funcDailyLimitTagA
                || tag == UserManage.funcDailyLimitTagC;
        androidx.lifecycle.AppLogger.logDebug("kst isFuncNoPoints=" + isFuncNoPoints
                + ",userPoints=" + userPoints
                + ",limitCount=" + funcBaseTimes);
        // For the three tags above, any points or an allowance of -1 remove the limit: uses 3,
        // allowance 3 and points 0 is limited, while points 5 or allowance -1 is not.
        if (isFuncNoPoints) {
            //注意，funcBaseTimes==-1,默认无限制
            if (userPoints <= 0
                    && funcBaseTimes != -1) {
                if (funcUseTimes >= funcBaseTimes) {
                    isLimit = true;
                }
            }
        } else {//次数用完时，剩余点数>0则不限制
            // For other tags, reaching the allowance blocks only while points are 0 or below: uses
            // 5, allowance 5 and points 0 is limited, but points 2 is not.
            if (funcUseTimes >= funcBaseTimes) {
                isLimit = true;
                if (userPoints > 0) {
                    isLimit = false;
                }
            }
        }

        androidx.lifecycle.AppLogger.logDebug("kst isFuncUseLimit=" + isLimit);
        if (isLimit) {
            //弹窗限制弹窗
            checkFuncPermission(tag);
        }

        return isLimit;
    }

    /**
     * Shows the permission popup only for two specific channel values, and only while the user has
     * not yet granted it; returns true exactly when the popup was shown.
     */
    public static boolean showFuncUsePerm(PopFuncUsePerm.ConfirmListener confirmListener) {
        String channel = UserManage.getUmChannel();
        if (channel.equals("oppo") ||
                channel.equals("moying")) {
            if (UserManage.getUserBean().hadFuncUsePerm) {
                return false;
            }
            PopFuncUsePerm popFuncUsePerm = new PopFuncUsePerm(AppInitializer.getCurrentActivity());
            popFuncUsePerm.confirmListener = confirmListener;
            popFuncUsePerm.showPopupWindow();
            return true;
        }
        return false;
    }

    public static void showVipPayPage(int tag) {
        //是否是渠道归因，是则使用TTVipPayActivity支付页，否则请求商品列表
        boolean attributionWay = UserManage.isAttributionWay();
        androidx.lifecycle.AppLogger.logError("是否是巨量渠道归因 = " + attributionWay);
        // With attribution, the front tag records which entry led here before the pay page opens;
        // drawing tags get a finer source for three specific tags and the general drawing source
        // otherwise.
        if (attributionWay) {
            if (VideoTab.isAiVideoTab(tag)) {
                UserManage.setFrontTag(EntrySource.VIDEO_MAKE_ENTER.fromType);
            } else if (tag == VideoTab.AI_IMG_VIDEO.id) {
                UserManage.setFrontTag(EntrySource.AI_IMG_VIDEO_ENTER.fromType);
            } else if (VideoTab.isAiDrawingTab(tag)) {
                int fromType = EntrySource.AI_DRAW_ENTER.fromType;
                if (tag == UserManage.funcTagD) {
                    fromType = EntrySource.AI_DRAW_DOWNLOAD_ENTER.fromType;
                } else if (tag == UserManage.aiDrawingAltTagA) {//默认提示词
                    fromType = EntrySource.AI_DRAW_DEFAULT_PROMPT_ENTER.fromType;
                } else if (tag == UserManage.aiDrawingAltTagB) {//模型诞生
                    fromType = EntrySource.AI_DRAW_MODULE_BORN_ENTER.fromType;
                }
                UserManage.setFrontTag(fromType);
            }
            Intent intent = new Intent();
            intent.putExtra("PAY_PAGE_TITLE", "免费次数已用尽");
            intent.putExtra("KEY_PAGE_FROM", tag);
            Context context = AppInitializer.getCurrentActivity();
            Intent payIntent;
            // isAttributionWay is read again here to choose between TTVipPayActivity and
            // VipPayActivity.
            if (UserManage.isAttributionWay()) {
                payIntent = new Intent(context, TTVipPayActivity.class);
            } else {
                payIntent = new Intent(context, VipPayActivity.class);
            }
            payIntent.putExtras(intent);
            context.startActivity(payIntent);
        } else {
            // host must be the IApplication instance for this cast to succeed; it also keeps the
            // loading popup, which is created once and reused across calls.
            IApplication application = (IApplication) AppServiceManager.getInstance().host;
            Activity activity = AppInitializer.getCurrentActivity();
            BasePresenter presenter = new BasePresenter(new androidx.lifecycle.AppLogger());
            if (application.loadingPopView == null) {
                application.loadingPopView = new LoadingPopView(activity);
            }
            application.loadingPopView.showPopupWindow();
            // The goods list is requested asynchronously, and GoodsListCallback receives the
            // application, activity and tag to continue from there.
            presenter.getGoodsList(new GoodsListCallback(application, activity, tag));
        }
    }

    public static void showPointsOverPay() {
        Activity activity = AppInitializer.getCurrentActivity();
        new PopPointsOverPay(activity).showPopupWindow();
    }

}
