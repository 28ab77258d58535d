/*
 * Receives the result of a text risk check, parses it and hands the outcome to the UI thread.
 * reportEvent turns the raw JSON into a WarnCheckEntity through a Gson TypeToken and forwards it
 * to showWarning. showWarning hides the fragment's loading state, then takes one of three paths: a
 * network-error code posts one runnable and stops, a null result posts another, and otherwise the
 * risk words are collected, de-duplicated and joined for WarnResultRunnable. Every UI change goes
 * through runOnUiThread.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.text.TextUtils;

import androidx.appcompat.widget.TargetCaseRunnable;
import androidx.core.widget.UiActionCaseRunnable;
import androidx.lifecycle.AppLogger;

import app.callback.WarnDialogHelper;
import json.JsonParser;
import app.model.ResultCode;
import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.WarnCheckEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 该类继承自WarnDialogHelper，用于处理风险检测结果的回调。
  */

public final class RiskCheckResponder extends WarnDialogHelper {

    public final AiVideoFragment fragment;

    public RiskCheckResponder(AiVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void reportEvent(String json, String passedText, boolean viaDirectResult, int code) {
        Type type = new TypeToken<WarnCheckEntity>() {}.getType();
        WarnCheckEntity result = new JsonParser().fromJson(json, type);
        showWarning(code, result, passedText, viaDirectResult);
    }

    @Override
    public final void showWarning(int code, WarnCheckEntity result, String passedText, boolean viaDirectResult) {
        fragment.hideLoading();
        AppLogger.logDebug("dbg 检测结果result=" + result + ",isIllegal=" + viaDirectResult + ",checkContent=" + passedText);

        if (code == ResultCode.NetworkError.code) {
            fragment.fragmentActivity.runOnUiThread(new UiActionCaseRunnable(15, this));
            return;
        }

        // A showing reminder popup is dismissed before the null check, so it also closes when the
        // result is null.
        if (fragment.networkRemindPopup != null && fragment.networkRemindPopup.isShowing()) {
            fragment.fragmentActivity.runOnUiThread(new HideLoadingRunnable(fragment));
        }

        if (result == null) {
            fragment.fragmentActivity.runOnUiThread(new TargetCaseRunnable(20, this));
            return;
        }

        List<String> riskWordsList = new ArrayList<>();
        if (viaDirectResult) {
            // Risk words are gathered only for an illegal result. An entry may hold several
            // comma-separated words, and an empty entry stops the scan. Example: ["a,b", "c", "",
            // "d"] gives a, b and c, and d is skipped.
            for (String riskWords : result.result.riskWords) {
                if (TextUtils.isEmpty(riskWords)) {
                    break;
                } else if (riskWords.contains(",")) {
                    riskWordsList.addAll(Arrays.asList(riskWords.split(",")));
                } else {
                    riskWordsList.add(riskWords);
                }
            }
        }

        // The HashSet removes duplicates but does not keep order, so the joined words can come out
        // in any order.
        List<String> distinctRiskWordsList = new ArrayList<>(new HashSet<>(riskWordsList));

        StringBuilder builder = new StringBuilder();
        // Joins with commas and no trailing comma: [a, b] gives "a,b", and an empty list leaves
        // the builder empty.
        for (int i = 0; i < distinctRiskWordsList.size(); i++) {
            if (i == distinctRiskWordsList.size() - 1) {
                builder.append(distinctRiskWordsList.get(i));
            } else {
                builder.append(distinctRiskWordsList.get(i)).append(",");
            }
        }

        fragment.fragmentActivity.runOnUiThread(new WarnResultRunnable(this, result, viaDirectResult, builder, passedText));
    }
}
