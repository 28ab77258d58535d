/*
 * Forwards a tap on a sample row to the listener of the picture adapter, reached through the
 * sample adapter's listener, and passes the example the row was built with.
 */
package app.click;

import android.view.View;

import com.fentedex.baselib.entities.PictureExampleResultBean;

import app.listeners.ExampleClickListener;
import app.ui.misc.AiPicAdapter;
import app.ui.misc.PictureSampleAdapter;

/** Tap on a sample row: hands its example to the picture list's selection listener. */
public final class ExampleItemClickListener implements View.OnClickListener {
    public final PictureSampleAdapter adapter;
    public final int kind;
    public final PictureExampleResultBean bean;

    public ExampleItemClickListener(PictureSampleAdapter adapter, int kind, PictureExampleResultBean bean) {
        this.adapter = adapter;
        this.kind = kind;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException if the sample adapter's listener is not an
        // ExampleClickListener; a null picture listener makes the tap do nothing.
        AiPicAdapter picAdapter = ((ExampleClickListener) adapter.listener).adapter;
        if (picAdapter.listener != null) {
            picAdapter.listener.onExampleSelected(bean);
        }
    }
}
