package tasks;

import android.view.View;

import com.fentedex.yijianchengpian.widgets.QuateTorPersonSelectWidget;

import okhttp3.FormBody;

/** Posted task; action 9: the person-extract request failed. */
public final class DispatchRunnable implements Runnable {
    public final Object arg1;
    public final int action;
    public final Object arg2;

    public DispatchRunnable(Object obj, int i, Object obj2) {
        this.arg1 = obj;
        this.action = i;
        this.arg2 = obj2;
    }

    @Override
    public void run() {
        if (action == 8) {
            // The hot inspiration's incantation arrived: start printing it on the fragment.
            ((com.fentedex.yijianchengpian.ui.fragments.AiVideoFragment) arg1).selectInspiration((com.fentedex.baselib.entities.InspirationBean) arg2);
        }
        if (action == 9) {
            QuateTorPersonSelectWidget widget = ((QuateTorPersonSelectWidget.ExtractCallback) arg1).widget;
            FormBody formBody = (FormBody) arg2;
            // The style's request is over, so a later expansion may ask again.
            widget.requestingMap.put(formBody.value(1), false);
            widget.binding.imageView10.setVisibility(View.GONE);
            if (formBody.value(1).equals(widget.videoStyle)) {
                widget.binding.centerInput.setVisibility(View.VISIBLE);
                widget.extractPersonEntity = null;
            }
        }
    }
}
