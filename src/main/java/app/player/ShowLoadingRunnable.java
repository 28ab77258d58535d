package app.player;

import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;

import java.util.List;

/**
 * UI-thread runnable chosen by a code, like the other (target, code, argument) dispatchers.
 */
public final class ShowLoadingRunnable implements Runnable {
    public final Object target;
    public final int code;
    public final Object argument;

    public ShowLoadingRunnable(Object target, int code, Object argument) {
        this.target = target;
        this.code = code;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (code) {
            case 10: {
                // After a delete: the drawing list shows the rows left in the database.
                AiDrawFragment fragment = (AiDrawFragment) target;
                fragment.adapter.replaceItems((List<AiPicDbDataEntity>) argument);
                break;
            }
            case 6: {
                // PopPaySubscribeVip.showLoading: a loading popup over the current activity.
                com.fentedex.yijianchengpian.pop.PopPaySubscribeVip pop = (com.fentedex.yijianchengpian.pop.PopPaySubscribeVip) target;
                if (pop.loadingView == null) {
                    pop.loadingView = new com.fentedex.baselib.widgets.LoadingPopView((android.app.Activity) argument);
                }
                pop.loadingView.showPopupWindow();
                break;
            }
            case 12: {
                // Before a save or share: a loading popup over the given activity, kept in the
                // holder so the download callback can hide it.
                app.media.video.LoadingHolder holder = (app.media.video.LoadingHolder) target;
                holder.loadingView = new com.fentedex.baselib.widgets.LoadingPopView((android.app.Activity) argument);
                holder.loadingView.showPopupWindow();
                break;
            }
            case 7: {
                // AiScriptAnswerActivity.onScriptBoardResult: a streamed script chunk is typed into
                // the editor; onStreamFinished then continues, finishes or keeps polling.
                com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity activity = (com.fentedex.yijianchengpian.ui.AiScriptAnswerActivity) target;
                activity.printerEditText.print((com.fentedex.baselib.entities.AiBaiduChatStreamResult) argument);
                activity.printerEditText.startPrinting();
                activity.onStreamFinished();
                break;
            }
            case 8: {
                // PersonalCenterActivity.onUserInfoResult: the header shows the user, logged in or
                // not, the VIP expiry when the user is VIP, and the VIP card its days and points.
                com.fentedex.yijianchengpian.ui.PersonalCenterActivity activity = (com.fentedex.yijianchengpian.ui.PersonalCenterActivity) target;
                com.fentedex.baselib.entities.UserInfoEntity info = (com.fentedex.baselib.entities.UserInfoEntity) argument;
                if (com.fentedex.baselib.utils.PrefsHelper.getPrefs().getInt("user_state", -1) != 0) {
                    activity.showLoggedOutState(false);
                } else {
                    activity.loginText.setText(android.text.TextUtils.isEmpty(info.nickName) ? info.phoneNum : info.nickName);
                    activity.loginArea.setEnabled(false);
                    // A logged-in user gets the logout row once, tagged so that logout removes it.
                    com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer container = activity.funcContainer;
                    if (!container.hasLogoutItem) {
                        app.ui.binding.TextDividerBinding row = app.ui.binding.TextDividerBinding.inflate(android.view.LayoutInflater.from(activity), container);
                        row.textView.setText("退出登录");
                        row.root.setTag("logout");
                        row.root.setOnClickListener(new app.quatetor.view.PersonalCenterClickListener(container, 2));
                        container.addView(row.root);
                        container.hasLogoutItem = true;
                    }
                }
                boolean vip = info.isVip == 1;
                activity.binding.vipInfoText.setVisibility(vip ? android.view.View.VISIBLE : android.view.View.GONE);
                if (vip) activity.binding.vipInfoText.setText(info.vipExpireTime);
                activity.vipCardWidget.setVipInfo(info);
                break;
            }
            default:
                break;
        }
    }
}
