// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): builds the object requests.
package client;

import auth.RequestSigner;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class ClientContext {
    /** Null sends requests unsigned (anonymous). */
    public final RequestSigner signer;
    public final String endpoint;
    public boolean customDomain;
    public boolean pathStyle;
    public String userAgent;

    public ClientContext(RequestSigner signer, String endpoint) {
        this.signer = signer;
        this.endpoint = endpoint;
    }

    /**
     * A request for <endpoint>/<bucket>/<key>, with the user agent set. The bucket always goes in the
     * path (not the host), so the request still names it after the app's base-URL setting.
     */
    public Request.Builder newRequest(String bucket, String key, boolean endpointHasScheme) {
        String base = endpointHasScheme ? endpoint : "https://" + endpoint;
        HttpUrl.Builder url = HttpUrl.get(base).newBuilder();
        if (!customDomain) {
            url.addPathSegment(bucket);
        }
        url.addPathSegments(key);
        Request.Builder b = new Request.Builder().url(url.build());
        if (userAgent != null) {
            b.header("User-Agent", userAgent);
        }
        return b;
    }
}
