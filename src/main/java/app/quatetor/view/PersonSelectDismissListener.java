/*
 * Drops the person-select widget's reference to its selection popup once that popup is dismissed,
 * by nulling selectPersonPopup.
 */
package app.quatetor.view;

import com.fentedex.yijianchengpian.widgets.QuateTorPersonSelectWidget;

import razerdp.basepopup.BasePopupWindow;

public final class PersonSelectDismissListener extends BasePopupWindow.OnDismissListener {
    public final QuateTorPersonSelectWidget widget;

    public PersonSelectDismissListener(QuateTorPersonSelectWidget quateTorPersonSelectWidget) {
        this.widget = quateTorPersonSelectWidget;
    }

    @Override // razerdp.basepopup.BasePopupWindow.OnDismissListener
    public final void onDismiss() {
        QuateTorPersonSelectWidget quateTorPersonSelectWidget = this.widget;
        // After this, the widget holds no reference to a closed popup until a new one is assigned.
        quateTorPersonSelectWidget.selectPersonPopup = null;
    }
}
