// Stand-in for the OAID SDK's provider interface (not served): reads the device's advertising id.
package oaid;

import android.content.Context;

public interface OaidProvider {
    String getOaid(Context context);
}
