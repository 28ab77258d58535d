/*
 * Adapts one of two callable kinds to the platform back-invoked callback: kind 0 treats target as
 * a Kotlin Function0 and any other kind as a Runnable, which the back gesture then runs.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import util.Checks;

public final class BackInvokeCallback implements OnBackInvokedCallback {

    public final int kind;
    public final Object target;

    public BackInvokeCallback(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        // The runtime type of target must match kind, or the cast below throws ClassCastException.
        switch (this.kind) {
            case 0: {
                Function0 onBackInvoked = (Function0) this.target;
                Checks.checkParamNotNull(onBackInvoked, "$onBackInvoked");
                onBackInvoked.invoke();
                break;
            }
            default:
                ((Runnable) this.target).run();
                break;
        }
    }
}
