/*
 * Opens the algorithm filing notice on click. onClick asks protocolIntent for an Intent to
 * ProtocolWebActivity that carries a title and a page address as extras, then starts it from the
 * container's context.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.fentedex.baselib.ui.ProtocolWebActivity;
import com.fentedex.yijianchengpian.widgets.QuateTorPersonalCenterFuncContainer;

/** Personal center row 算法备案公示: opens the algorithm filing notice in ProtocolWebActivity. */
public class FilingClickListener implements View.OnClickListener {
    public final int kind;
    public final QuateTorPersonalCenterFuncContainer container;

    public FilingClickListener(int kind, QuateTorPersonalCenterFuncContainer container) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // Only the title and page address differ from AgreementClickListener; the intent is built
        // the same way.
        container.getContext().startActivity(protocolIntent("算法备案公示", "https://xy.studio.example/algorithmFiling?a=yjcp"));
    }

    /**
     * PROTOCOL_TITLE and PROTOCOL_URL are the same keys AgreementClickListener uses, so a renamed
     * key must change in both.
     */
    private Intent protocolIntent(String title, String url) {
        Intent intent = new Intent(container.getContext(), ProtocolWebActivity.class);
        intent.putExtra("PROTOCOL_TITLE", title);
        intent.putExtra("PROTOCOL_URL", url);
        return intent;
    }
}
