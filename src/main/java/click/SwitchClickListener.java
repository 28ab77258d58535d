package click;

import android.app.Activity;
import android.view.View;

/**
 * Click handler chosen by a code. 4: the back arrow of the personal-information list closes
 * that screen.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int code;
    public final Object target;

    public SwitchClickListener(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (code == 4) {
            ((Activity) target).finish();
        }
    }
}
