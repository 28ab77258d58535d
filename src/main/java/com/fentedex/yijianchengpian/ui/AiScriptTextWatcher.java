/*
 * Keeps the script editor's UI in step with its text. Each change refreshes the character count.
 * Each finished edit sets the visibility of the length tip and the start button, restarts a
 * one-second delayed answerRunnable, and toggles the abbreviation controls around 800 characters.
 * All state lives on the owning AiScriptAnswerActivity, which this watcher reads and writes
 * directly.
 */
package com.fentedex.yijianchengpian.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.AppLogger;

import app.model.ScriptSource;

import com.fentedex.baselib.mgr.UserManage;

/**
 * 类描述：文案输入框文本变化监听器
 */
public final class AiScriptTextWatcher implements TextWatcher {
    public final AiScriptAnswerActivity activity;
    /**
     * 构造器
     *
     * @param activity 持有AiScriptAnswerActivity引用
     */
    public AiScriptTextWatcher(AiScriptAnswerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 空实现 - 文本变化前无需处理
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 更新文字计数
        String content = s.toString();
        // Runs on every change, before afterTextChanged, so the count is already current when the
        // visibility logic below runs.
        activity.updateCaptionCount(content);
    }
    @Override
    public void afterTextChanged(Editable s) {
        String inputText = s.toString();
        ScriptSource scriptSource = ScriptSource.Custom;
        // Custom and History share the threshold logic below; only Custom also asks for a
        // recommended BGM voice once the text is long enough.
        if (activity.fromType == scriptSource.id
                || activity.fromType
                == ScriptSource.History.id) {
            // 自定义/历史文案状态：按字数更新UI元素可见性和状态
            String currentContent = activity.getScriptContent();
            // The threshold check counts getScriptContent(), while the 800-character check further
            // down counts the Editable's own text.
            if (activity.countChars(currentContent) >= UserManage.maxShortSide) {
                if (activity.fromType == scriptSource.id) {
                    activity.requestRecommendBgmVoice();
                }
                activity.binding.lengthTipsTv.setVisibility(View.GONE);
                activity.binding.startVideoTv.setVisibility(View.VISIBLE);
            } else {
                if (activity.countChars(currentContent) == 0) {
                    activity.binding.lengthTipsTv.setVisibility(View.GONE);
                    activity.binding.startVideoTv.setVisibility(View.GONE);
                    // Empty text returns early, so no delayed answer is posted and the
                    // abbreviation block and updateAbbreviatedVisibility are skipped.
                    return;
                } else {
                    activity.binding.lengthTipsTv.setVisibility(View.VISIBLE);
                    activity.binding.startVideoTv.setVisibility(View.GONE);
                }
            }
            // 移除之前的延迟任务
            activity.handler.removeCallbacks(activity.answerRunnable);
            // 启动1秒延迟任务
            activity.handler.postDelayed(activity.answerRunnable, 1000);
        } else if (activity.fromType
                == ScriptSource.Auto.id) {
            // 自动文案状态：延迟后刷新
            if (!activity.printerEditText.isPrinting) {
                // Auto text posts nothing while the printer is still printing, so the runnable
                // fires only for edits made after printing stops; removing before reposting
                // collapses a burst of edits within one second into a single run.
                activity.handler.removeCallbacks(activity.answerRunnable);
                activity.handler.postDelayed(activity.answerRunnable, 1000);
            }
        }
        // 字数超过800时，按是否简写决定是否显示简写提示
        if (activity.countChars(inputText) > 800) {
            // Only text over 800 reaches here: 801 characters do, 800 go to the else branch. The
            // tip shows only while the text is not already abbreviated.
            if (activity.isAbbreviated()) {
                activity.binding.abbreviatedTv.setVisibility(View.GONE);
            } else {
                activity.binding.abbreviatedTv.setVisibility(View.VISIBLE);
            }
        } else {
            // 不超过800字，设置不简写
            activity.canAbbreviate = false;
            AppLogger.logDebug("tlog 字数小于800，设置不简写");
            // Clearing canAbbreviate and unchecking the box together keeps them in agreement when
            // text drops back to 800 or fewer, for example when 801 characters are trimmed to 800.
            activity.binding.abbreviatedCheckBox.setChecked(false);
            // 隐藏简写提示
            activity.binding.abbreviatedTv.setVisibility(View.GONE);
        }
        AppLogger.logDebug("tlog afterTextChanged");
        // Runs last, so it sees every flag and checkbox state set above.
        activity.updateAbbreviatedVisibility();
    }
}
