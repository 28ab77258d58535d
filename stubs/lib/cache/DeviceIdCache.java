// Stand-in for the conversion SDK's device-id cache (not served).
package cache;

public class DeviceIdCache {
    public static String androidId;
}
