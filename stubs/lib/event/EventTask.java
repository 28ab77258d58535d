// Stand-in for the conversion SDK's start task (not served): reads the OAID in the background.
package event;

import android.content.Context;

public class EventTask implements Runnable {
    private final Context context;

    public EventTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (EventReporter.oaid == null) {
            EventReporter.oaid = new app.device.DeviceInfoHelper().getOaid(context);
        }
    }
}
