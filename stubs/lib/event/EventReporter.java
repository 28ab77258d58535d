// Stand-in for the conversion SDK's event reporter (not served): queues named events with the common params.
package event;

import org.json.JSONObject;

import dispatch.EventManager;

public class EventReporter {
    public static JSONObject commonParams;
    public static long startTime;
    public static String oaid;
    /** -1 until the first batch was flushed. */
    public static long lastReportTime = -1L;

    public final String name;
    public String version;
    public JSONObject extraParams;

    public EventReporter(String name) {
        this.name = name;
    }

    public void send(String tag) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", name);
            event.put("version", version);
            event.put("tag", tag);
            event.put("params", commonParams);
            if (extraParams != null) event.put("extra", extraParams);
        } catch (Exception ignored) {
        }
        EventManager.instance.add(event);
    }
}
