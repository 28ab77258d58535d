package app.event;

import android.os.Handler;
import android.os.Looper;

/**
 * Time source for ListenerSet and the playback code: elapsed time and handlers on a looper.
 */
public interface Clock {

    long elapsedRealtime();

    MessageHandler createHandler(Looper looper, Handler.Callback callback);
}
