// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): signs and sends requests.
package client;

import auth.RequestSigner;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class RequestHandler {
    public final RequestTransport transportClient;
    private final RequestSigner signer;

    public RequestHandler(RequestTransport transportClient, RequestSigner signer) {
        this.transportClient = transportClient;
        this.signer = signer;
    }

    public Response send(Request request) throws IOException {
        return transportClient.execute(signer == null ? request : signer.sign(request));
    }
}
