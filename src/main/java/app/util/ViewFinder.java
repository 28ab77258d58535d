/*
 * One null-tolerant check: it is true for a null collection and for an empty one.
 */
package app.util;

import java.util.Collection;

public final class ViewFinder {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
