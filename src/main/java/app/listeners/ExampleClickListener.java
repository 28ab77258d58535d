package app.listeners;

import app.ui.misc.AiPicAdapter;
import app.ui.misc.PictureSampleAdapter;

/** Sample-list listener of one AiPicAdapter row: a picked sample goes to the adapter's listener. */
public final class ExampleClickListener implements PictureSampleAdapter.OnSampleClickListener {
    public final int position;
    public final AiPicAdapter adapter;

    public ExampleClickListener(int position, AiPicAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }
}
