// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): the OkHttp transport.
package client;

import com.fentedex.baselib.net.DataService;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import transport.TransportConfig;

public class RequestTransport implements Closeable {
    public final TransportConfig config;
    public boolean redirectEnabled = true;
    private OkHttpClient client;

    public RequestTransport(TransportConfig config) {
        this.config = config;
    }

    /** Sends the request (through the app's base-URL setting) and returns the open response. */
    public synchronized Response execute(Request request) throws IOException {
        if (client == null) {
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                    .connectionPool(new ConnectionPool(config.maxConnections, config.idleTimeoutMillis, TimeUnit.MILLISECONDS))
                    .connectTimeout(config.connectTimeoutMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(config.readTimeoutMillis, TimeUnit.MILLISECONDS)
                    .writeTimeout(config.writeTimeoutMillis, TimeUnit.MILLISECONDS)
                    .followRedirects(redirectEnabled)
                    .retryOnConnectionFailure(false);
            if (config.proxyHost != null && config.proxyPort > 0) {
                b.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(config.proxyHost, config.proxyPort)));
                if (config.proxyUserName != null) {
                    String credential = Credentials.basic(config.proxyUserName, String.valueOf(config.proxyPassword));
                    b.proxyAuthenticator((route, response) -> response.request().newBuilder()
                            .header("Proxy-Authorization", credential).build());
                }
            }
            client = b.build();
        }
        return client.newCall(DataService.applyBaseUrlOverride(request)).execute();
    }

    @Override
    public synchronized void close() throws IOException {
        if (client != null) {
            client.connectionPool().evictAll();
            client.dispatcher().executorService().shutdown();
            client = null;
        }
    }
}
