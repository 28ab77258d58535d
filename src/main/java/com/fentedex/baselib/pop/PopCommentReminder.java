package com.fentedex.baselib.pop;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.device.DeviceInfoHelper;

import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.CommentManager;
import com.fentedex.baselib.utils.CommonUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Review prompt whose outcomes are all logged as events: show_comment on H(), go_comment when the
 * market page is opened, and cancel_comment on "later" or on o().
 */
public class PopCommentReminder extends BasePopupWindow implements View.OnClickListener {
    public TextView afterMomentView;
    public TextView goCommentView;

    public final CommentManager commentHelper;

    public PopCommentReminder(Application context) {
        super(context);
        commentHelper = CommentManager.getInstance(context);
        F(false);
        G(false);
    }

    //自己去创建视图
    @Override
    public final View q() {
        return j(R.layout.pop_comment_reminder);
    }

    @Override
    public final void B(View contentView) {
        goCommentView = (TextView) contentView.findViewById(R.id.tv_go_comment);
        afterMomentView = (TextView) contentView.findViewById(R.id.tv_after_moment);

        goCommentView.setOnClickListener(this);
        afterMomentView.setOnClickListener(this);
    }

    @Override
    public final void H() {
        super.H();
        UserManage.logEvent(d, "show_comment");
    }

    /**
     * Logs cancel_comment, then returns the base class result unchanged.
     */
    @Override
    public final boolean o() {
        UserManage.logEvent(d, "cancel_comment");
        return super.o();
    }

    @Override
    public final void onClick(View view) {
        // k() runs before any branch, so it has already run even when the no-network path returns
        // early.
        k();

        if (view == goCommentView) {
            // Without a network only the toast shows. The market page is not opened and go_comment
            // is not logged.
            if (!CommonUtils.isNetworkAvailable(d)) {
                DeviceInfoHelper.showToast(d, "无法连接到网络");
                return;
            }
            commentHelper.goToMarketComment();

            UserManage.logEvent(d, "go_comment");

        } else if (view == afterMomentView) {

            UserManage.logEvent(d, "cancel_comment");
        }

    }
}
