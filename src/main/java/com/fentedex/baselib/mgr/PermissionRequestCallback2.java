/*
 * Turns the answer to an agreement prompt into a permission request: on agreement it launches the
 * stored permissions through the launcher. On refusal it finishes the current activity, since the
 * constructor always sets fillInStackTrace to true and the field is final.
 */
package com.fentedex.baselib.mgr;

import app.init.AppInitializer;

import com.fentedex.baselib.utils.ProtocolPopUtils;

public final class PermissionRequestCallback2 implements ProtocolPopUtils.OnAgreeCallback {
    public final boolean fillInStackTrace;
    public final androidx.activity.result.ActivityResultLauncher<String[]> launcher;
    public final String[] permissions;

    public PermissionRequestCallback2(androidx.activity.result.ActivityResultLauncher<String[]> launcher, String[] permissions) {
        this.launcher = launcher;
        this.permissions = permissions;
        this.fillInStackTrace = true;
    }

    @Override
    public final void onAgreeChanged(boolean isAgreed) {
        if (isAgreed) {
            this.launcher.launch(this.permissions);
        } else if (this.fillInStackTrace) {
            AppInitializer.getCurrentActivity().finish();
        }
    }
}
