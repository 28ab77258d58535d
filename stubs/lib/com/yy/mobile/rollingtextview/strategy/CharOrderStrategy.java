// Stand-in for com.yy.mobile.rollingtextview.strategy.CharOrderStrategy (RollingText library, not served).
package com.yy.mobile.rollingtextview.strategy;

/** Decides how RollingTextView moves from the old text to the new one. */
public interface CharOrderStrategy {

    /**
     * Direction of the roll from {@code oldText} to {@code newText}.
     */
    Direction findDirection(CharSequence oldText, CharSequence newText);
}
