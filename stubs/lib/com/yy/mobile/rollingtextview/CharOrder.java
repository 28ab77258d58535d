// Stand-in for com.yy.mobile.rollingtextview.CharOrder (RollingText library, not served).
package com.yy.mobile.rollingtextview;

/** Character orders that RollingTextView rolls through. */
public final class CharOrder {
    public static final String Number = "0123456789";

    private CharOrder() {
    }
}
