/*
 * Updates the tvWords counter, against a limit of 200, after each edit of the watched text; the
 * other two callbacks are empty.
 */
package pelletor;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

public final class TextCountWatcherFirst implements TextWatcher {
    public final PelleTorFragment fragment;

    public TextCountWatcherFirst(PelleTorFragment fragment) {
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
        // No update while the fragment is not added to an activity.
        if (!fragment.isAdded()) {
            return;
        }
        // Only \n and space are removed before counting, so "ab c\nd" counts 4; tabs still count.
        String scriptText = s.toString();
        // 统计字数时不计换行和空格
        int scriptCounter = scriptText.replaceAll("\n", "").replaceAll(" ", "").length();
        // Over 200 the number turns red, e.g. 205/200; exactly 200 stays plain.
        if (scriptCounter > 200) {
            fragment.binding.tvWords.setText(Html.fromHtml("<font color='#FF0000'>" + scriptCounter + "</font>/200"));
        } else {
            fragment.binding.tvWords.setText(String.valueOf(scriptCounter).concat("/").concat(String.valueOf(200)));
        }
    }
}
