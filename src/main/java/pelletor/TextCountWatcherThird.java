/*
 * Counts the watched text after each edit and writes the result to thirdTvWords as count/200; only
 * afterTextChanged does work.
 */
package pelletor;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

public final class TextCountWatcherThird implements TextWatcher {
    public final PelleTorFragment fragment;

    public TextCountWatcherThird(PelleTorFragment fragment) {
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
        // Skips the update when the fragment is not added.
        if (!fragment.isAdded()) {
            return;
        }
        // Line breaks and spaces are not counted, so "x y" gives 2; tabs and other whitespace are.
        String scriptText = s.toString();
        // 统计字数时不计换行和空格
        int scriptCounter = scriptText.replaceAll("\n", "").replaceAll(" ", "").length();
        // From 201 up the count is wrapped in red font markup; up to 200 it is plain text.
        if (scriptCounter > 200) {
            fragment.binding.thirdTvWords.setText(Html.fromHtml("<font color='#FF0000'>" + scriptCounter + "</font>/200"));

        } else {
            fragment.binding.thirdTvWords.setText(String.valueOf(scriptCounter).concat("/").concat(String.valueOf(200)));
        }
    }
}
