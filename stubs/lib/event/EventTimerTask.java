// Stand-in for the conversion SDK's deferred flush (not served).
package event;

import java.util.TimerTask;

import dispatch.EventManager;

public class EventTimerTask extends TimerTask {
    @Override
    public void run() {
        EventManager.instance.flush();
    }
}
