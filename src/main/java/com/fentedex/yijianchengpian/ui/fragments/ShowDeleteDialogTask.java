/*
 * stub() override that opens a delete prompt for one exchange-video entity. It creates a fresh
 * PopDeleteRemind, stores it on the fragment, sets its title, attaches a DeleteVideoCallback for
 * the entity's _id and shows it.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.yijianchengpian.pop.PopDeleteRemind;

import app.device.DeviceInfoHelper;

public final class ShowDeleteDialogTask extends DeviceInfoHelper {

    public final ExchangeVideoFragment fragment;
    public final VideoExchangeDBEntity entity;

    public ShowDeleteDialogTask(ExchangeVideoFragment fragment, VideoExchangeDBEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void stub() {
        ExchangeVideoFragment fragment = this.fragment;
        long id = entity._id;
        // The prompt is kept in fragment.deleteRemindPop because DeleteVideoCallback dismisses it
        // through that field. A new one is made on each call, so the field always refers to the
        // prompt being shown.
        fragment.deleteRemindPop = new PopDeleteRemind(fragment.fragmentActivity);
        fragment.deleteRemindPop.setTitle("是否删除选中的记录");
        PopDeleteRemind pop = fragment.deleteRemindPop;
        pop.listener = new DeleteVideoCallback(fragment, id);
        pop.showPopupWindow();
    }
}
