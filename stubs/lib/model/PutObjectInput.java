// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): one object upload.
package model;

import java.io.InputStream;

public class PutObjectInput {
    public final ObjectOptions options = new ObjectOptions();
    public InputStream content;
}
