/*
 * Shows the agree/cancel popup over whatever activity AppInitializer reports as current, building
 * a fresh PopAgreeCancel on each click.
 */
package app.quatetor.view;

import android.view.View;

import app.init.AppInitializer;
import com.fentedex.baselib.pop.PopAgreeCancel;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

public final class AgreeCancelClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = QuateTorPersonalCenterFuncContainer.DEFAULT_VALUE;
        new PopAgreeCancel(AppInitializer.getCurrentActivity()).showPopupWindow();
    }
}
