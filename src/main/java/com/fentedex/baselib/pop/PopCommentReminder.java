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
 * Review prompt whose outcomes are all logged as events: show_comment on showPopupWindow(), go_comment when the
 * market page is opened, and cancel_comment on "later" or on o().
 */
public class PopCommentReminder extends BasePopupWindow implements View.OnClickListener {
    public TextView afterMomentView;
    public TextView goCommentView;

    public final CommentManager commentHelper;

    public PopCommentReminder(Application context) {
        super(context);
        setContentView(q());
        commentHelper = CommentManager.getInstance(context);
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    //自己去创建视图
    public final View q() {
        return createPopupById(R.layout.pop_comment_reminder);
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
        UserManage.logEvent(getContext(), "show_comment");
    }

    /**
     * Logs cancel_comment, then returns the base class result unchanged.
     */
    @Override
    public final boolean onBackPressed() {
        UserManage.logEvent(getContext(), "cancel_comment");
        return super.onBackPressed();
    }

    @Override
    public final void onClick(View view) {
        // dismiss() runs before any branch, so it has already run even when the no-network path returns
        // early.
        dismiss();

        if (view == goCommentView) {
            // Without a network only the toast shows. The market page is not opened and go_comment
            // is not logged.
            if (!CommonUtils.isNetworkAvailable(getContext())) {
                DeviceInfoHelper.showToast(getContext(), "无法连接到网络");
                return;
            }
            commentHelper.goToMarketComment();

            UserManage.logEvent(getContext(), "go_comment");

        } else if (view == afterMomentView) {

            UserManage.logEvent(getContext(), "cancel_comment");
        }

    }
}
