/*
 * Adapts one android.os.Handler to the MessageHandler interface by forwarding each call to the
 * wrapped handler. Messages are obtained from that handler, carried inside SystemMessage, and
 * unwrapped again by sendMessage, so the wrapper only ever sends messages of its own handler.
 * Timed wake-ups always use message code 0, which is also the only code that flush cancels.
 */
package app.event;

import android.os.Handler;
import android.os.Message;

/**
 * MessageHandler over an android.os.Handler.
 */
public final class SystemHandlerWrapper implements MessageHandler {

    /**
     * The looper this handler was built on decides both the thread check and the thread that
     * delivered work runs on.
     */
    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    /** A Message obtained from the wrapped handler, sent with sendMessage. */
    public static final class SystemMessage implements PendingMessage {
        public final Message message;

        public SystemMessage(Message message) {
            this.message = message;
        }
    }

    @Override
    public boolean isCurrentThread() {
        // True only when called on the thread that runs this handler's looper.
        return handler.getLooper().getThread() == Thread.currentThread();
    }

    @Override
    public SystemMessage obtainMessageWithArgs(int message, int arg1, int arg2) {
        return new SystemMessage(handler.obtainMessage(message, arg1, arg2));
    }

    @Override
    public void flush() {
        // Drops only pending messages whose what is 0, the kind sendEmptyMessageAtTime queues.
        // Posted runnables and messages with other codes stay queued.
        handler.removeMessages(0);
    }

    @Override
    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    @Override
    public SystemMessage obtainEmptyMessage(int message) {
        return new SystemMessage(handler.obtainMessage(message));
    }

    @Override
    public void removeCallbacksAndMessages() {
        // A null token matches every entry, so all runnables and messages queued on this handler
        // are removed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean sendEmptyMessageAtTime(long uptimeMs) {
        return handler.sendEmptyMessageAtTime(0, uptimeMs);
    }

    @Override
    public boolean sendMessage(PendingMessage message) {
        // The cast requires a SystemMessage built by one of the obtain methods; any other
        // PendingMessage type throws ClassCastException.
        return handler.sendMessage(((SystemMessage) message).message);
    }

    @Override
    public boolean hasMessages(int token) {
        return handler.hasMessages(token);
    }

    @Override
    public SystemMessage obtainMessageWithObject(int message, Object payload) {
        return new SystemMessage(handler.obtainMessage(message, payload));
    }
}
