/*
 * Keeps the doubleTvWords counter current after every edit of the watched text, measured against
 * 200; the before and on-change callbacks do nothing.
 */
package pelletor;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

public final class TextCountWatcherSecond implements TextWatcher {
    public final PelleTorFragment fragment;

    public TextCountWatcherSecond(PelleTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Returns early when the fragment is not attached to an activity.
        if (!fragment.isAdded()) {
            return;
        }
        // Newlines and spaces are dropped before counting, so "a b\n" counts 2; other whitespace
        // still counts.
        String scriptText = s.toString();
        // 统计字数时不计换行和空格
        int scriptCounter = scriptText.replaceAll("\n", "").replaceAll(" ", "").length();
        // Counts above 200 are shown in red, e.g. 201; 200 itself is plain.
        if (scriptCounter > 200) {
            fragment.binding.doubleTvWords.setText(Html.fromHtml("<font color='#FF0000'>" + scriptCounter + "</font>/200"));

        } else {
            fragment.binding.doubleTvWords.setText(String.valueOf(scriptCounter).concat("/").concat(String.valueOf(200)));
        }
    }
}
