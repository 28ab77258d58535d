/*
 * Text watcher for the AI video prompt box. After each edit, and only while the fragment is added,
 * it counts the characters and updates the clear button, the generate label, the word counter and
 * the expand and generate controls from the thresholds in UserManage. Each edit also restarts a
 * 500 ms delay on the fragment's handler, after which refreshTask uploads funnel events.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.text.Editable;
import android.text.Html;
import android.view.View;

import app.init.NoOpTextWatcher;
import app.model.ScriptMode;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.FunnelEventReporter;

import java.util.ArrayList;

public final class PromptTextWatcher extends NoOpTextWatcher {

    public final AiVideoFragment fragment;
    /**
     * Builds the funnel list in order. A non-VIP user first gets an eventKeyF item with value 1,
     * then every user gets a videoEventKey item with value 2. The joint ids are then uploaded
     * through the fragment's reporter.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            ArrayList list = new ArrayList();
            if (!UserManage.isVip()) {
                list.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.eventKeyF, 1));
            }
            list.add(new FunnelEventReporter.FunnelEventItem(FunnelEventReporter.videoEventKey, 2));
            FunnelEventReporter reporter = fragment.clickHelper;
            reporter.uploadFunnelEvents(reporter.buildJointEventIds(list));
        }
    };

    public PromptTextWatcher(AiVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the fragment is not added, nothing updates, including the funnel report.
        if (fragment.isAdded()) {
            AiVideoFragment fragment = this.fragment;
            String text = s.toString();
            int charCount = fragment.countCharacters(text);
            // The clear layout is shown once the count reaches maxShortSide. The long-text check
            // below can hide it again.
            if (charCount >= UserManage.maxShortSide) {
                fragment.binding.clearLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.clearLayout.setVisibility(View.GONE);
            }

            // customMode is reset on every edit, so it is true only while the count is at or above
            // maxLongSide.
            fragment.customMode = false;
            // This check runs after the clear-layout check, so at maxLongSide or more it wins. The
            // clear layout is hidden and the label switches to the MakeVideo mode name.
            if (charCount >= UserManage.maxLongSide) {
                fragment.customMode = true;
                fragment.binding.clearLayout.setVisibility(View.GONE);
                fragment.binding.generateText.setText(ScriptMode.MakeVideo.name);
            } else {
                fragment.binding.generateText.setText("生成剧本");
            }

            // Over the limit, only the count is shown in red. For example, with a limit of 500 and
            // 512 characters the counter reads 512/500 with 512 in red.
            if (charCount > UserManage.pollIntervalMillis) {
                fragment.binding.wordCountText.setText(Html.fromHtml("<font color='#FF0000'>" + charCount + "</font>" + "/" + UserManage.pollIntervalMillis));
            } else {
                fragment.binding.wordCountText.setText(String.valueOf(charCount).concat("/").concat(String.valueOf(UserManage.pollIntervalMillis)));
            }
            // An empty prompt hides the expand button and tip and disables generate.
            if (charCount == 0) {
                fragment.binding.expandButton.setVisibility(View.GONE);
                fragment.binding.generateText.setEnabled(false);
                fragment.binding.tipText.setVisibility(View.GONE);
            } else {
                // A non-empty prompt re-enables the controls only when the fragment is not
                // printing and the input is not loading. Otherwise the controls keep their current
                // state.
                if (!fragment.printing && !fragment.inputEditText.loading) {
                    fragment.binding.expandButton.setVisibility(View.VISIBLE);
                    fragment.binding.generateText.setEnabled(true);
                }
            }

            // The pending report is removed before reposting, so only the last edit in a 500 ms
            // burst sends funnel events.
            fragment.handler.removeCallbacks(refreshTask);
            fragment.handler.postDelayed(refreshTask, 500);
        }
    }
}
