package androidx.emoji2.text;

import androidx.media3.exoplayer.source.MediaLoadData;

import app.media.events.MediaSourceEventListener;

/**
 * Runs one of several posted actions; {@code code} selects the action, {@code a}, {@code b} and
 * {@code c} are what it works on.
 */
public final class TripleArgCaseRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int code;

    public TripleArgCaseRunnable(Object a, Object b, Object c, int code) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 4:
                // OtherAppVideoOpener: tells the user why the storage permission is asked (b the activity, c the text).
                app.device.DeviceInfoHelper.Companion.showToast((android.content.Context) b, (String) c);
                break;
            case 2: {
                // MediaSourceEventListener.EventDispatcher: upstream data was discarded.
                MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) a;
                ((MediaSourceEventListener) b).onUpstreamDiscarded(dispatcher.windowIndex, dispatcher.mediaPeriodId, (MediaLoadData) c);
                break;
            }
            case 5: {
                // QuateTorPicStyleSelectWidget: shows the chosen style (b) and size ratio (c).
                com.fentedex.yijianchengpian.widgets.QuateTorPicStyleSelectWidget widget =
                        (com.fentedex.yijianchengpian.widgets.QuateTorPicStyleSelectWidget) a;
                com.fentedex.baselib.entities.VideoStyleEnum style = (com.fentedex.baselib.entities.VideoStyleEnum) b;
                widget.styleTextView.setText(widget.context.getString(com.fentedex.yijianchengpian.R.string.yjcp_picture_style_desc, style.videoStyleStr));
                widget.sizeTextView.setText(widget.context.getString(com.fentedex.yijianchengpian.R.string.draw_size_format, (String) c));
                break;
            }
            default:
                break;
        }
    }
}
