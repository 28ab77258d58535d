/*
 * Checks a hostname against an SSL session by handing both to the default HostnameVerifier from
 * HttpsURLConnection; a null hostname or a null session is rejected before that check runs.
 */
package com.fentedex.baselib.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Falls back to the platform's standard hostname check
        if (hostname == null || session == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
