/*
 * Opens one of two pages from the personal-center container: kind 0 goes to the renewal and
 * unsubscribe screen, and any other kind goes to the web page listing third-party information
 * sharing. Both branches only start an activity from the container's context.
 */
package app.quatetor.view;

import android.content.Intent;
import android.view.View;

import com.fentedex.baselib.ui.ProtocolWebActivity;
import com.fentedex.yijianchengpian.ui.RenewalUnsubscribeActivityV2;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

public final class PersonalCenterLinkClickListener implements View.OnClickListener {

    public final int kind;
    public final QuateTorPersonalCenterFuncContainer container;

    public PersonalCenterLinkClickListener(QuateTorPersonalCenterFuncContainer quateTorPersonalCenterFuncContainer, int i) {
        this.kind = i;
        this.container = quateTorPersonalCenterFuncContainer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                QuateTorPersonalCenterFuncContainer quateTorPersonalCenterFuncContainer = this.container;
                int i = QuateTorPersonalCenterFuncContainer.DEFAULT_VALUE;
                // The renewal screen is started with no extras, only its class.
                Intent intent = new Intent(quateTorPersonalCenterFuncContainer.context, RenewalUnsubscribeActivityV2.class);
                quateTorPersonalCenterFuncContainer.context.startActivity(intent);
                return;
            default:
                QuateTorPersonalCenterFuncContainer funcContainer = this.container;
                int j = QuateTorPersonalCenterFuncContainer.DEFAULT_VALUE;
                // ProtocolWebActivity receives the same PROTOCOL_TITLE and PROTOCOL_URL extras
                // used for the privacy link, here carrying the sharing-list title and address.
                Intent protocolIntent = new Intent(funcContainer.getContext(), ProtocolWebActivity.class);
                protocolIntent.putExtra("PROTOCOL_TITLE", "第三方信息共享清单");
                protocolIntent.putExtra("PROTOCOL_URL", "https://xy.studio.example/SdkPrivacy?a=yjcp");
                funcContainer.getContext().startActivity(protocolIntent);
                return;
        }
    }
}
