/*
 * Holds the single ActivityStack instance that other code reaches statically.
 */
package com.fentedex.baselib.utils;

public final class ActivityStackHolder {

    public static final ActivityStack activityStack = new ActivityStack();

}
