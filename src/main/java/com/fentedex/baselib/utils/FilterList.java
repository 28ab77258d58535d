/*
 * Holds the list of input filters that BackgroundTask copies into an array.
 */
package com.fentedex.baselib.utils;

import java.util.ArrayList;

public final class FilterList {

    public final ArrayList filters = new ArrayList();

}
