package feedback;

/** Key of the cached Wi-Fi MAC address in the "xsbusisdk_common" preferences. */
public final class ImageFeedbackCallback {

    public static String getMacKey() {
        return "wlan_mac";
    }
}
