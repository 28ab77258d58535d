/*
 * Opens the user agreement page on click. onClick asks protocolIntent for an Intent to
 * ProtocolWebActivity that carries a title and a page address as extras, then starts it from the
 * context of the personal center container.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.fentedex.baselib.ui.ProtocolWebActivity;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

/** Personal center row 用户协议: opens the user agreement in ProtocolWebActivity. */
public class AgreementClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Supplies the context that both builds the intent and starts the activity.
     */
    public final QuateTorPersonalCenterFuncContainer container;

    public AgreementClickListener(int kind, QuateTorPersonalCenterFuncContainer container) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // Each click starts a new ProtocolWebActivity with the fixed agreement title and page
        // address.
        container.getContext().startActivity(protocolIntent("用户协议", "https://xy.studio.example/AiUserAgreement?a=yjcp"));
    }

    /**
     * The title and address travel under the keys PROTOCOL_TITLE and PROTOCOL_URL.
     * FilingClickListener uses the same keys, so a renamed key must change in both.
     */
    private Intent protocolIntent(String title, String url) {
        Intent intent = new Intent(container.getContext(), ProtocolWebActivity.class);
        intent.putExtra("PROTOCOL_TITLE", title);
        intent.putExtra("PROTOCOL_URL", url);
        return intent;
    }
}
