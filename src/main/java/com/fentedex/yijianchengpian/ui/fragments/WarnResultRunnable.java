/*
 * Runs on the UI thread with a parsed risk-check result and decides what the fragment does next.
 * An illegal result shows the tip text, fills a shared illegal-word popup with the joined risk
 * words, shows it, and reports the task with first argument 2 and an empty tag. Otherwise the task
 * is reported with first argument 1. The tag is "bornVideo" when the content type equals the
 * custom-script creation type, and "toNext" for any other type.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import app.init.AppInitializer;
import app.model.CreationType;
import json.JsonParser;
import com.fentedex.baselib.entities.WarnCheckEntity;
import com.fentedex.baselib.pop.PopIllegalWordReminder;
import com.fentedex.baselib.presenters.TextAuditPresenter;

/**
 * 安全警报检查结果的内部Runnable实现类。
 * 该类实现了{@link Runnable}接口，用于在UI线程中处理风控检查的结果，
 * 并根据检查结果执行不同的操作。
 */
public final class WarnResultRunnable implements Runnable {
    public final RiskCheckResponder responder;
    public final WarnCheckEntity warnCheckEntity;
    public final boolean illegal;
    public final StringBuilder warnWords;
    public final String checkContent;
    /**
     * Remembers, without keeping it alive, the Activity the shared reminder popup was built for.
     * It starts empty, so the first illegal result builds a popup.
     */
    private static WeakReference<Activity> reminderActivity = new WeakReference<>(null);

    public WarnResultRunnable(RiskCheckResponder responder, WarnCheckEntity warnCheckEntity, boolean illegal, StringBuilder builder, String str) {
        this.responder = responder;
        this.warnCheckEntity = warnCheckEntity;
        this.illegal = illegal;
        this.warnWords = builder;
        this.checkContent = str;
    }

    @Override
    public final void run() {
        RiskCheckResponder responder = this.responder;
        WarnCheckEntity warnCheckEntity = this.warnCheckEntity;
        boolean illegal = this.illegal;
        StringBuilder mostFrequentWarnWords = this.warnWords;
        String str = this.checkContent;
        // contentType is read before the illegal check, so warnCheckEntity.result must be non-null
        // even for illegal results.
        int checkItemType = warnCheckEntity.result.contentType;
        int customType = CreationType.CustomScript.id;
        if (illegal) {
            responder.fragment.binding.tipText.setVisibility(View.VISIBLE);
            String warnWord = mostFrequentWarnWords.toString();
            // The popup is kept in a static field, so later results reuse it while the current
            // Activity is the one it was built with. Otherwise it is rebuilt for the current one.
            Activity activity = AppInitializer.getCurrentActivity();
            if (TextAuditPresenter.reminder == null || reminderActivity.get() != activity) {
                TextAuditPresenter.reminder = new PopIllegalWordReminder(activity);
                reminderActivity = new WeakReference<>(activity);
            }
            TextAuditPresenter.reminder.wordsText.setText(warnWord);
            TextAuditPresenter.reminder.showPopupWindow();
            // The result is serialized back to JSON, so the report carries the whole check entity.
            responder.fragment.reportTask(2, JsonParser.toJson(warnCheckEntity), str, "");
            return;
        }
        if(checkItemType == customType){
            responder.fragment.reportTask(1, JsonParser.toJson(warnCheckEntity), str, "bornVideo");
            return;

        }else {
            responder.fragment.reportTask(1, JsonParser.toJson(warnCheckEntity), str, "toNext");

            return;

        }

    }
}
