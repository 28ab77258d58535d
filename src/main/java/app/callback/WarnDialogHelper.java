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

    /** Result of a text audit: the result JSON, the audited text, the strict flag and the result code. */
    public void reportEvent(String result, String text, boolean isStrictMode, int code) {
    }

    /** Result of a text audit as the entity: the result code, the reply, the audited text and whether it is illegal. */
    public void showWarning(int code, WarnCheckEntity result, String text, boolean isIllegal) {
    }
}
