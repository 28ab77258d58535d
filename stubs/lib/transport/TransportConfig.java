// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): HTTP settings.
package transport;

public class TransportConfig {
    public int maxConnections;
    public int idleTimeoutMillis;
    public int connectTimeoutMillis;
    public int readTimeoutMillis;
    public int writeTimeoutMillis;
    public String proxyHost;
    public int proxyPort;
    public String proxyUserName;
    public String proxyPassword;
    public boolean verifySsl = true;
    public int dnsCacheMinutes;
    public int maxRetryCount;
    public int bufferSize = 8192;
    public int highLatencyThreshold;
    /** Whether the endpoint already starts with http:// or https://. */
    public boolean endpointHasScheme;
}
