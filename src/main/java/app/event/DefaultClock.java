package app.event;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Clock backed by the system: SystemClock time and plain Handlers.
 */
public class DefaultClock implements Clock {

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public MessageHandler createHandler(Looper looper, Handler.Callback callback) {
        return new SystemHandlerWrapper(new Handler(looper, callback));
    }
}
