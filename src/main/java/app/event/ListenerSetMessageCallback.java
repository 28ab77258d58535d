/*
 * Handles the message that ListenerSet.flushQueue schedules. For each live holder with pending
 * flags, it builds the flags, resets the builder and needsSend, and then passes the flags to the
 * set's iterationCallback.
 */
package app.event;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.FlagSet;

import java.util.Iterator;

public final class ListenerSetMessageCallback implements Handler.Callback {

    public final ListenerSet listenerSet;

    public ListenerSetMessageCallback(ListenerSet listenerSet) {
        this.listenerSet = listenerSet;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ListenerSet listenerSet = this.listenerSet;
        Iterator iterator = listenerSet.listeners.iterator();
        while (iterator.hasNext()) {
            ListenerSet.ListenerHolder listenerHolder = (ListenerSet.ListenerHolder) iterator.next();
            ListenerSet.IterationCallback iterationCallback = listenerSet.iterationCallback;
            if (!listenerHolder.isReleased && listenerHolder.needsSend) {
                FlagSet flagSet = listenerHolder.stateBuilder.build();
                listenerHolder.stateBuilder = new FlagSet.Builder();
                listenerHolder.needsSend = false;
                iterationCallback.notifyListener(listenerHolder.listener, flagSet);
            }
            // If another message with the same code is already queued, the loop stops, and that
            // later message delivers the remaining holders' flags.
            if (listenerSet.handler.hasMessages(message.what)) {
                break;
            }
        }
        // Returning true marks the message as handled, so the Handler does not pass it on to its
        // own handleMessage.
        return true;
    }
}
