// Stand-in for the conversion SDK's init options (not served).
package app.device;

import base.SdkCallback;

public class SdkOptions {
    public final SdkCallback callback;
    public final boolean enableLog;

    public SdkOptions(SdkCallback callback, boolean enableLog) {
        this.callback = callback;
        this.enableLog = enableLog;
    }
}
