/*
 * Runs one of two deferred jobs, picked by type: type 0 delivers a queued listener event, and any
 * other value updates a chat view's result state. ListenerSet.queueEvent builds type-0 instances
 * whose target is a snapshot of its holders, whose flags is an event flag and whose payload is the
 * Event. Those instances run when ListenerSet.flushQueue drains its queue.
 */
package app.event;

import android.view.View;
import android.widget.Toast;

import app.chat.ChatView;
import app.model.ResultCode;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int flags;
    public final Object payload;

    /**
     * The second argument becomes type and the third becomes target, so queueEvent's call (flag,
     * 0, snapshot, event) yields type 0 with flags set to the event flag.
     */
    public EventRunnable(int flags, int index, Object payload, Object argument) {
        this.type = index;
        this.target = payload;
        this.flags = flags;
        this.payload = argument;
    }

    @Override
    public final void run() {
        switch (type) {
        case 0:
            CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) this.target;
            int i = this.flags;
            ListenerSet.Event event = (ListenerSet.Event) this.payload;
            Iterator it = copyOnWriteArraySet.iterator();
            while (it.hasNext()) {
                ListenerSet.ListenerHolder listenerHolder = (ListenerSet.ListenerHolder) it.next();
                // The snapshot holds the same holder objects as the live set, so a holder released
                // after the snapshot was taken is skipped here.
                if (!listenerHolder.isReleased) {
                    // A flag of -1 delivers the event without recording any flag for the later
                    // batched notification.
                    if (i != -1) {
                        listenerHolder.stateBuilder.add(i);
                    }
                    listenerHolder.needsSend = true;
                    event.invoke(listenerHolder.listener);
                }
            }
            return;

        default:
        ChatView chatView = (ChatView) this.target;
        final int code = this.flags;
        final String str = (String) this.payload;


            chatView.binding.loadingView.setVisibility(View.GONE);
            chatView.binding.contentView.setVisibility(View.VISIBLE);
            chatView.binding.emptyView.setVisibility(View.GONE);

            // Only the network-error code gets the fixed message; any other code shows the given
            // text both in the error view and as a short toast.
            if (code == ResultCode.NetworkError.code){
                chatView.binding.errorText.setText("网络出现异常");
            }else {
                chatView.binding.errorText.setText(str);
                Toast.makeText(chatView.context, str, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
