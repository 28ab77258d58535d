package click;

import android.app.Activity;
import android.view.View;

/**
 * Click handler chosen by an index. 2: the back arrow of the personal-information detail closes
 * that screen.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (index == 2) {
            ((Activity) target).finish();
        }
    }
}
