/*
 * Rolling-text char strategy that reports one fixed direction for any old and new text.
 */
package direction;

/** Char strategy that rolls every changed character in one direction. */
public class DirectionHelper implements com.yy.mobile.rollingtextview.strategy.CharOrderStrategy {
    public final Direction direction;

    public DirectionHelper(Direction direction) {
        this.direction = direction;
    }

    @Override
    public com.yy.mobile.rollingtextview.strategy.Direction findDirection(CharSequence oldText, CharSequence newText) {
        // Maps by constant name; valueOf throws IllegalArgumentException if the library enum lacks
        // that name.
        return com.yy.mobile.rollingtextview.strategy.Direction.valueOf(direction.name());
    }
}
