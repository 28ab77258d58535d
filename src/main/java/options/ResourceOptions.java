package options;

import java.util.HashMap;
import java.util.Map;

/** Options for decoding or transcoding a resource. */
public class ResourceOptions {
    public final Map<String, Object> values = new HashMap<>();
}
