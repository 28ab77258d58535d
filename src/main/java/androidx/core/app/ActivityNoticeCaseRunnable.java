package androidx.core.app;

import android.app.Activity;
import android.widget.Toast;

import com.fentedex.baselib.widgets.QuateTorPrinterEditText;

/**
 * Runs one of several posted actions; {@code code} selects the action, {@code target} is the object it
 * works on and {@code arg} an optional argument.
 */
public final class ActivityNoticeCaseRunnable implements Runnable {

    public final Object target;

    public final int code;

    public final Object arg;

    public ActivityNoticeCaseRunnable(Object obj, int iKind) {
        this(obj, iKind, null);
    }

    public ActivityNoticeCaseRunnable(Object obj, int iKind, Object arg) {
        this.target = obj;
        this.code = iKind;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.code) {
            case 2:
                // CommonUtils.checkNetwork: a network is there but not connected.
                Toast.makeText((Activity) this.target, "无法连接到网络", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                // The server's failure message.
                Toast.makeText((Activity) this.target, (String) this.arg, Toast.LENGTH_SHORT).show();
                break;
            case 10:
                // The guide's first printer starts after its delay.
                ((QuateTorPrinterEditText) this.arg).startPrinting();
                break;
            case 3:
                // PopPaySubscribeVip: the subscription made the user a VIP.
                Toast.makeText((Activity) this.target, "恭喜您已成为尊贵的VIP用户", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
