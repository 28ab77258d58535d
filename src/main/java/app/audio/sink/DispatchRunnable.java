/*
 * A single Runnable that carries an action code and two untyped arguments, and in run casts those
 * arguments to whatever that action needs. The actions are unrelated: reporting an audio sink
 * error, showing an uploaded image, showing popups, listing launcher apps for a handler, updating
 * payment-screen views, selecting an inspiration, and showing a toast from a prompt fragment. The
 * caller must pass arguments whose runtime types match the action, or the casts throw
 * ClassCastException.
 */
package app.audio.sink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.media.StringLogHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.lifecycle.AppLogger;

import app.device.DeviceInfoHelper;

import text.TextBuilder;

import prompt.PromptFragment;

import describe.DescribeCallback;

import com.fentedex.baselib.entities.InspirationBean;
import com.fentedex.baselib.entities.LocalAppBean;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.pop.PopCommentReminder;
import com.fentedex.baselib.pop.PopIllegalReport;
import com.fentedex.baselib.pop.PopInputIllegalReminder;
import com.fentedex.baselib.pop.PopOppoCommentReminder;
import com.fentedex.baselib.utils.CommentManager;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.pop.PopCreateDynamicDescribe;
import com.fentedex.yijianchengpian.ui.TTVipPayActivity;
import com.fentedex.yijianchengpian.ui.fragments.AiVideoFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class DispatchRunnable implements Runnable {

    public final int action;
    public final Object arg1;
    public final Object arg2;

    /**
     * Each case reads arg1 and arg2 as the types that case expects; nothing checks them
     * beforehand.
     */
    public void run() {
          switch (this.action) {
            case 0:
 // Action 0 reports a sink error through the dispatcher's listener.
 AudioSinkListener.EventDispatcher dispatcher = (AudioSinkListener.EventDispatcher) arg1;
                  Exception exception = (Exception) arg2;
                    dispatcher.listener.onAudioSinkError(exception);
                    break;
            case 1:
 PopIllegalReport.UploadCallback uploadCallback = (PopIllegalReport.UploadCallback) arg1;
                  Uri uri = (Uri) arg2;
                            // Loads the picked image with corner radius 14 into the slot at
                            // pickSlot.
                            ImageLoadUtils.loadRoundImage(uploadCallback.outer.hostContext, (ImageView) uploadCallback.outer.imageViews.get(uploadCallback.outer.pickSlot), uri, 14.0F);
        // The next slot is revealed only while pickSlot is below 2, so at most slot index 2 is
        // ever made visible.
        if (uploadCallback.outer.pickSlot < 2) {
            ((ImageView) uploadCallback.outer.imageViews.get(uploadCallback.outer.pickSlot + 1)).setVisibility(View.VISIBLE);
        }
        DeviceInfoHelper.showToast(uploadCallback.outer.hostContext, "上传成功");
                    break;
            case 2:
                CommentManager commentManager = (CommentManager) arg1;
                AppContextHolder appContextHolder = (AppContextHolder) arg2;
        // Chooses between two reminder popups based on a device check; the CommentManager argument
        // itself is not used.
        if (CommentManager.isOppoDevice()) {
            PopOppoCommentReminder popOppoCommentReminder = new PopOppoCommentReminder(appContextHolder.appContext);
            popOppoCommentReminder.showPopupWindow();
        } else {
            new PopCommentReminder(appContextHolder.appContext).showPopupWindow();
        }
                    break;
            case 3:
                Context context = (Context) arg1;
                Handler handler = (Handler) arg2;
                ArrayList<LocalAppBean> arrayList = CommonUtils.pendingList;
                ArrayList<LocalAppBean> arrayList2;
                // The lock on the shared pendingList is held while it is cleared and refilled, so
                // code that also synchronizes on it never sees a half-built list.
                synchronized (arrayList) {
                    PackageManager packageManager = context.getPackageManager();
                    // An ACTION_MAIN intent with CATEGORY_LAUNCHER matches the activities that
                    // appear in the launcher.
                    Intent intent = new Intent(Intent.ACTION_MAIN, null);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
                    arrayList.clear();
                    AppLogger.logDebug("devkai getLocalAppList resolveInfos -》 " + resolveInfos.size());
                    for (ResolveInfo resolveInfo : resolveInfos) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            AppLogger.logDebug("devkai getLocalAppList packageName -> " + packageName);
                // A failing label load only skips that one app and is logged; the loop continues.
                try {
                    String charSequence = resolveInfo.loadLabel(packageManager).toString();
                    AppLogger.logDebug("devkai getLocalAppList retrievePkgList name -> " + charSequence);
                    LocalAppBean localAppBean2 = new LocalAppBean(charSequence, packageName, "");
                    CommonUtils.pendingList.add(localAppBean2);
        } catch (Exception e) {
        e.printStackTrace();
                    AppLogger.logInfo("devkai getLocalAppList error -> " + e.getMessage());
        }
                    }
            // Drop duplicate entries while keeping their order.
            LinkedHashSet<LocalAppBean> linkedHashSet = new LinkedHashSet<>(CommonUtils.pendingList);
            // The copy is built inside the lock, so the logging loop and the message below use a
            // snapshot that later changes to pendingList cannot affect.
            arrayList2 = new ArrayList<>(linkedHashSet);
                }
                for (LocalAppBean localAppBean : arrayList2) {
                    StringLogHelper.appendAndLog(TextBuilder.of("devkai 获取应用列表数据 名称："), localAppBean.appName);
                }
            AppLogger.logDebug("devkai getLocalAppList handler = " + handler);
            // With a null handler the list is still rebuilt but never delivered.
            if (handler != null) {
                Message message = Message.obtain();
                message.obj = arrayList2;
                // what = 1 is how the receiving handler tells this list message apart.
                message.what = 1;
                handler.sendMessage(message);
            }
                    break;
            case 4:
 Activity activity = (Activity) arg1;
                  String str = (String) arg2;
                    // The text goes to the popup's L method before it is shown.
                    PopInputIllegalReminder popInputIllegalReminder = new PopInputIllegalReminder(activity);
                    popInputIllegalReminder.L(str);
                    popInputIllegalReminder.showPopupWindow();
                    break;
            case 5:
 PopCreateDynamicDescribe.InputCallback describeCallback = (PopCreateDynamicDescribe.InputCallback) arg1;
                  String str2 = (String) arg2;
                    // The popup is dismissed before the optional listener is notified.
                    describeCallback.outer.dismiss();
        if (describeCallback.outer.listener != null) {
            ((DescribeCallback) describeCallback.outer.listener).onDescribe(str2);
        }
                    break;
            case 6:
                ((TTVipPayActivity) arg1).binding.tipLayout.setVisibility(View.GONE);
                break;
            case 7:
 TTVipPayActivity tTVipPayActivity = (TTVipPayActivity) arg1;
                  AlphaAnimation alphaAnimation = (AlphaAnimation) arg2;
                    // Action 7 starts the supplied animation on the animated view.
                    tTVipPayActivity.binding.animView.startAnimation(alphaAnimation);
                    break;
            case 8:
 AiVideoFragment inspirationFragment = (AiVideoFragment) arg1;
                  InspirationBean inspirationBean = (InspirationBean) arg2;
                    // Action 8 forwards the bean to the fragment's selectInspiration.
                    inspirationFragment.selectInspiration(inspirationBean);
                    break;
            default:
 // Every other action code, including any above 8, is treated as a prompt fragment: show the text,
 // then close.
 PromptFragment promptFragment = (PromptFragment) arg1;
                  String str3 = (String) arg2;
                    Toast.makeText(promptFragment.mContext, str3, Toast.LENGTH_SHORT).show();
        promptFragment.close();
                    break;
        }
    }

    /**
     * The action code is the middle parameter, between the two arguments.
     */
    public DispatchRunnable(Object obj, int i, Object obj2) {
        this.action = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }
}
