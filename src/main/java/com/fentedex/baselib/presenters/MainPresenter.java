package com.fentedex.baselib.presenters;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.Contact;

import java.util.List;

/** Presenter of the main screen: prompt templates, user info and the installed-app report. */
public class MainPresenter extends BasePresenter {

    public final Contact.UserInfoDataView view2;

    /** Receives the installed-app list (what 1) and reports it. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.obj instanceof List) {
                new ReportAppPresenter().reportApp((List) msg.obj);
            }
        }
    };

    public MainPresenter(Contact.UserInfoDataView view) {
        super(view);
        this.view2 = view;
    }

    public void fetchIncantations(String ids, Contact.IncantationCallback callback) {
        getIncantation(ids, callback);
    }
}
