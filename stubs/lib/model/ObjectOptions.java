// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): where an object goes.
package model;

public class ObjectOptions {
    public String bucket;
    public String key;
    /** Bytes to send from the content stream. */
    public long contentLength;
}
