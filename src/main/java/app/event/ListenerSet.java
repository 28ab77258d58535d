/*
 * Delivers events to a set of listeners in order and batches per-listener flags for a later
 * summary callback. queueEvent snapshots the listeners and parks an EventRunnable. flushQueue runs
 * the parked events, and each one adds its flag to every live holder's builder and then invokes
 * the event. flushQueue also schedules message 0 on the handler, whose ListenerSetMessageCallback
 * later hands each holder's collected flags to iterationCallback and resets them. release sends
 * outstanding flags and detaches all holders.
 */
package app.event;

import android.os.Looper;

import androidx.media3.common.FlagSet;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nonnull;

public final class ListenerSet<T> {

    public final Clock clock;
    public final MessageHandler handler;
    public final ArrayDeque<Runnable> runQueue;
    public final ArrayDeque<Runnable> pendingQueue;
    public final CopyOnWriteArraySet<ListenerHolder<T>> listeners;
    public final IterationCallback<T> iterationCallback;
    public boolean released;

    public ListenerSet(Looper looper, DefaultClock clock, IterationCallback iterationCallback) {
        this(new CopyOnWriteArraySet<ListenerHolder<T>>(), looper, clock, iterationCallback);
    }

    public ListenerSet(CopyOnWriteArraySet<ListenerHolder<T>> listeners, Looper looper, Clock clock, IterationCallback<T> iterationCallback) {
        this.clock = clock;
        this.listeners = listeners;
        this.iterationCallback = iterationCallback;
        runQueue = new ArrayDeque<>();
        pendingQueue = new ArrayDeque<>();
        // The handler's callback keeps a reference to this set so it can walk the listeners when
        // message 0 arrives.
        handler = clock.createHandler(looper, new ListenerSetMessageCallback(this));
    }

    public interface Event<T> {
        void invoke(T t);
    }

    public interface IterationCallback<T> {
        void notifyListener(T listener, FlagSet flags);
    }

    public static final class ListenerHolder<T> {
        @Nonnull
        public final T listener;
        /**
         * Collects flags from the events delivered since the last notification, and is replaced
         * with a fresh builder once they are sent.
         */
        public FlagSet.Builder stateBuilder;
        public boolean needsSend;
        public boolean isReleased;

        public ListenerHolder(@Nonnull T listener) {
            this.listener = listener;
            stateBuilder = new FlagSet.Builder();
        }

        /**
         * Equality and hash follow only the wrapped listener, so two holders for equal listeners
         * count as one element in a set.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || !ListenerHolder.class.equals(obj.getClass())) {
                return false;
            }
            return listener.equals(((ListenerHolder) obj).listener);
        }

        @Override
        public final int hashCode() {
            return listener.hashCode();
        }
    }

    public final void flushQueue() {
        if (pendingQueue.isEmpty()) {
            return;
        }
        // At most one message 0 is kept pending, because its callback drains the flags of every
        // holder, so one message covers all events flushed before it runs.
        if (!handler.hasMessages(0)) {
            handler.sendMessage(handler.obtainEmptyMessage(0));
        }
        // A non-empty runQueue means a flush further up the stack is still running events, for
        // example an event that calls flushQueue itself. The new events are appended and left to
        // that outer loop, which keeps them in order.
        boolean isRunning = !runQueue.isEmpty();
        runQueue.addAll(pendingQueue);
        pendingQueue.clear();
        if (isRunning) {
            return;
        }
        while (!runQueue.isEmpty()) {
            // The event is removed only after it has run, so the queue stays non-empty during run
            // and any nested flushQueue sees isRunning as true.
            runQueue.peekFirst().run();
            runQueue.removeFirst();
        }
    }

    public final void queueEvent(int index, Event<T> argument) {
        // Copying the set fixes who receives this event, so listeners added after queueing miss
        // it. Nothing runs until flushQueue.
        CopyOnWriteArraySet<ListenerHolder<T>> iteratorSnapshot = new CopyOnWriteArraySet<>(listeners);
        pendingQueue.add(new EventRunnable(index, 0, iteratorSnapshot, argument));
    }

    public final void release() {
        Iterator<ListenerHolder<T>> it = listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder<T> val = it.next();
            IterationCallback<T> c1 = iterationCallback;
            // Setting isReleased also affects the snapshots held by queued events, since they
            // share these holder objects.
            val.isReleased = true;
            if (val.needsSend) {
                c1.notifyListener(val.listener, val.stateBuilder.build());
            }
        }
        listeners.clear();
        released = true;
    }
}
