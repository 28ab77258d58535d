/*
 * Popup asking the user to confirm withdrawing agreement. Its message comes from
 * string_cancel_get_info with the app name filled in. On confirm it replaces the collect record
 * stored under UserManage.phoneNumberLabel with one holding an empty string and count 0, and saves
 * the user bean. It then writes user state -1 and protocol_agree false to prefs, and only after
 * that closes the activity stack.
 */
package com.fentedex.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.init.AppInitializer;

import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.CollectInfo;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.ActivityStack;
import com.fentedex.baselib.utils.ActivityStackHolder;
import com.fentedex.baselib.utils.PrefsHelper;

import java.util.Iterator;

import razerdp.basepopup.BasePopupWindow;

/**
 * 不同意弹窗
 */
public class PopAgreeCancel extends BasePopupWindow implements View.OnClickListener {

    public TextView cancelView;
    public TextView confirmView;

    public PopAgreeCancel(Activity context) {
        super(context);
        setContentView(q());
    }

    public final View q() {
        return createPopupById(R.layout.pop_agree_cancel);
    }

    @Override
    public final void onViewCreated(View contentView) {
        confirmView = (TextView) contentView.findViewById(R.id.tv_correct);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView dialogMsgView = contentView.findViewById(R.id.tv_dialog_msg);
        // Both strings come from AppInitializer.getCurrentActivity() rather than the popup's own
        // context; ar_app_name is the format argument of string_cancel_get_info.
        dialogMsgView.setText(AppInitializer.getCurrentActivity().getString(R.string.string_cancel_get_info, AppInitializer.getCurrentActivity().getString(R.string.ar_app_name)));

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Cancel only runs dismiss(). Confirm withdraws the user's consent and finishes every activity
        // on the stack.
        if (view == cancelView) {
            dismiss();
        } else if (view == confirmView) {
            String phoneNumberLabel = UserManage.phoneNumberLabel;

            // collectInfo is dereferenced on the next lines, so personalCollect must already hold
            // an entry for phoneNumberLabel.
            CollectInfo collectInfo = UserManage.getUserBean().personalCollect.get(phoneNumberLabel);
            // Every branch below sets the count to 0, so whatever is stored, the new record ends
            // with count 0 and an empty string; the old object is replaced in the map, not edited.
            CollectInfo collectInfo_ = new CollectInfo();
            if ("".equals(collectInfo.getCollectStr())) {

                if (phoneNumberLabel.equals(UserManage.appVersionLabel)) {

                    collectInfo_.setCollectCount(0);
                } else {
                    collectInfo_.setCollectCount(0);
                }
            } else {
                collectInfo_.setCollectCount(0);
            }
            collectInfo_.setCollectStr("");
            UserManage.getUserBean().personalCollect.put(phoneNumberLabel, collectInfo_);
            // The bean is changed in memory first and then saved, so the reset record is what gets
            // persisted.
            UserManage.saveUserBean();
            PrefsHelper.setUserState(-1);
            AppInitializer.getCurrentActivity();
            PrefsHelper.getInstance();
            // SharedPreferences apply() writes in the background, so the flag may reach storage
            // after the activities below start finishing.
            PrefsHelper.getPrefs().edit().putBoolean("protocol_agree", false).apply();
            ActivityStack activityStack = ActivityStackHolder.activityStack;
            Iterator<Activity> activityIterator = activityStack.activityIterator();
            while (activityIterator.hasNext()) {
                Activity activity = activityIterator.next();
                // Null entries in the stack are skipped rather than finished.
                if (activity == null) {
                    continue;
                }
                activity.finish();
            }
            // finish() only requests closing, so the activities may still be alive when the stack
            // is cleared here.
            activityStack.clearActivities();
        }
    }

}
