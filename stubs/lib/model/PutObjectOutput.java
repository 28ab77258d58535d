// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): the answer to an upload.
package model;

public class PutObjectOutput {
    public final String etag;

    public PutObjectOutput(String etag) {
        this.etag = etag;
    }
}
