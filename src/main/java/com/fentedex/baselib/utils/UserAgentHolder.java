package com.fentedex.baselib.utils;

/**
 * Holds the browser user agent once it is known; DataService.getUserAgent falls back to the
 * "http.agent" system property while it is empty.
 */
public final class UserAgentHolder {
    public static String userAgent = "";
}
