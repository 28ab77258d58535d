/*
 * Listener for the function-use permission popup: a confirm goes straight to the fragment's
 * checkPromptAndMake.
 */
package pelletor;

import com.fentedex.baselib.pop.PopFuncUsePerm;

public final class PermissionPopCallback implements PopFuncUsePerm.ConfirmListener {

    public final PelleTorFragment fragment;

    public PermissionPopCallback(PelleTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.checkPromptAndMake();
    }
}
