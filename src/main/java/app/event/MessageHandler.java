/*
 * Abstracts a thread-bound message handler that can obtain, send and query messages by code, post
 * runnables and clear its queue. ListenerSet uses it to schedule batched flag delivery.
 */
package app.event;

public interface MessageHandler {

    boolean isCurrentThread();

    SystemHandlerWrapper.SystemMessage obtainMessageWithArgs(int message, int arg1, int arg2);

    void flush();

    boolean post(Runnable runnable);

    SystemHandlerWrapper.SystemMessage obtainEmptyMessage(int message);

    void removeCallbacksAndMessages();

    boolean sendEmptyMessageAtTime(long uptimeMs);

    boolean sendMessage(PendingMessage message);

    boolean hasMessages(int token);

    SystemHandlerWrapper.SystemMessage obtainMessageWithObject(int message, Object payload);

    interface PendingMessage {
    }
}
