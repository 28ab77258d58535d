// Stand-in for com.yy.mobile.rollingtextview.strategy.Strategy (RollingText library, not served).
package com.yy.mobile.rollingtextview.strategy;

/** Factory of the ready-made strategies. */
public final class Strategy {

    private Strategy() {
    }

    /** Every character rolls the same way. */
    public static CharOrderStrategy SameDirectionAnimation(final Direction direction) {
        return new CharOrderStrategy() {
            @Override
            public Direction findDirection(CharSequence oldText, CharSequence newText) {
                return direction;
            }
        };
    }
}
