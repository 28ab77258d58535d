/*
 * Star-review prompt that logs show_star_comment when shown and go_star_comment after opening the
 * market review page. It logs cancel_star_comment on back press and on the later button. The
 * constructor turns off dismissal by outside tap and by back press.
 */
package com.fentedex.baselib.pop;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.device.DeviceInfoHelper;

import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommentManager;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;

import razerdp.basepopup.BasePopupWindow;

public class PopCommentStarReminder extends BasePopupWindow implements View.OnClickListener {
    public TextView afterMomentView;
    public TextView goCommentView;

    public final CommentManager starCommentHelper;

    public PopCommentStarReminder(Application context) {
        super(context);
        setContentView(q());
        // The CommentManager instance is fetched once here and used by every go-comment tap.
        starCommentHelper = CommentManager.getInstance(context);
        PrefsHelper.getInstance();
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    //自己去创建视图
    public final View q() {
        return createPopupById(R.layout.pop_comment_star_reminder);
    }

    @Override
    public final void onViewCreated(View contentView) {
        goCommentView = (TextView) contentView.findViewById(R.id.tv_go_comment);
        afterMomentView = (TextView) contentView.findViewById(R.id.tv_after_moment);

        goCommentView.setOnClickListener(this);
        afterMomentView.setOnClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        UserManage.logEvent(getContext(), "show_star_comment");
    }


    @Override
    public final boolean onBackPressed() {
        // The event is logged before delegating, so it is recorded whatever super.onBackPressed()
        // returns.
        UserManage.logEvent(getContext(), "cancel_star_comment");
        return super.onBackPressed();
    }

    @Override
    public final void onClick(View view) {
        // dismiss() runs for every click, before the network check can return.
        dismiss();

        if (view == goCommentView) {
            // With no network, the toast shows and the method returns, so the market page is not
            // opened and go_star_comment is not logged.
            if (!CommonUtils.isNetworkAvailable(getContext())) {
                DeviceInfoHelper.showToast(getContext(), "无法连接到网络");
                return;
            }
            starCommentHelper.goToMarketComment();

            // Logged only after goToMarketComment() returns.
            UserManage.logEvent(getContext(), "go_star_comment");

        } else if (view == afterMomentView) {

            UserManage.logEvent(getContext(), "cancel_star_comment");
        }

    }
}
