// Stand-in for the conversion SDK's event queue (not served): events are kept until flushed.
package dispatch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import event.EventReporter;

public class EventManager {
    public static final EventManager instance = new EventManager();
    public final List<JSONObject> pending = new ArrayList<>();
    public final List<JSONObject> sent = new ArrayList<>();

    public synchronized void add(JSONObject event) {
        pending.add(event);
    }

    /** There is no conversion backend here: flushed events are only moved to the sent list. */
    public synchronized void flush() {
        sent.addAll(pending);
        pending.clear();
        EventReporter.lastReportTime = System.currentTimeMillis();
    }
}
