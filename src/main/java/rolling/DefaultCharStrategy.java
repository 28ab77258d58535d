package rolling;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Direction;

/** The plain rolling strategy: characters roll forward (upward) through their order. */
public class DefaultCharStrategy implements CharOrderStrategy {

    @Override
    public Direction findDirection(CharSequence oldText, CharSequence newText) {
        return Direction.SCROLL_UP;
    }
}
