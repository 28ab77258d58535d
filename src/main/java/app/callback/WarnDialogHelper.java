package app.callback;

import com.fentedex.baselib.entities.WarnCheckEntity;

/**
 * Default no-op handlers; subclasses override the ones they need.
 */
public class WarnDialogHelper {

    /**
     * Empty here, so warnings are dropped unless a subclass overrides this.
     */
    public void onWarn(String text, String extra, boolean flag, int code) {
    }

    public void onWarnCheck(int code, WarnCheckEntity warnCheckEntity, String text, boolean flag) {
    }
}
