/*
 * Opens customer service through the shared AppServiceManager instance when the teaching popup
 * finishes, and shows the container's loading view around that call.
 */
package app.quatetor.view;

import com.fentedex.baselib.pop.PopKFTeach;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

public final class TeachDialogListener implements PopKFTeach.FinishListener {
    public final QuateTorPersonalCenterFuncContainer container;

    public TeachDialogListener(QuateTorPersonalCenterFuncContainer quateTorPersonalCenterFuncContainer) {
        this.container = quateTorPersonalCenterFuncContainer;
    }

    @Override // com.fentedex.baselib.pop.PopKFTeach.FinishListener
    public final void onFinish() {
        this.container.loadingView.show();
        AppServiceManager instance = AppServiceManager.getInstance();
        instance.openCustomerService();
        // The loading view is dismissed as soon as openCustomerService returns, so it stays
        // visible only for the length of that call.
        this.container.loadingView.dismiss();
    }
}
