// Stand-in for the conversion SDK's heartbeat (not served): queues a heartbeat event while the app is in front.
package tracker;

import java.util.TimerTask;

import event.EventReporter;

public class HeartbeatTask extends TimerTask {
    @Override
    public void run() {
        if (!ActivityTracker.stopped) {
            new EventReporter("heartbeat").send("Convert:Heartbeat");
        }
    }
}
