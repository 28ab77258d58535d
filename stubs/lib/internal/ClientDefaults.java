// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): endpoints and user agent.
package internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ClientDefaults {
    public static final String userAgent = "ve-tos-android-sdk";

    private static final Map<String, List<String>> ENDPOINTS = new LinkedHashMap<>();
    static {
        for (String region : Arrays.asList("cn-beijing", "cn-shanghai", "cn-guangzhou", "cn-hongkong")) {
            ENDPOINTS.put(region, Collections.singletonList("tos-" + region + ".volces.com"));
        }
    }

    /** Region to its endpoints, the first being the default one. */
    public static Map<String, List<String>> regionEndpoints() {
        return Collections.unmodifiableMap(ENDPOINTS);
    }
}
