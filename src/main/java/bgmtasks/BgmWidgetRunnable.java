package bgmtasks;

import android.view.View;

import com.fentedex.baselib.entities.BgmVoiceEntity;
import com.fentedex.yijianchengpian.widgets.QuateTorBgmVoiceSelectWidget;

/**
 * Posted on the select widget once a background music is picked: shows its name in the widget
 * (code 16), the way updateSelection shows a chosen entry.
 */
public final class BgmWidgetRunnable implements Runnable {
    public final QuateTorBgmVoiceSelectWidget widget;
    public final int code;
    public final BgmVoiceEntity bgm;

    public BgmWidgetRunnable(QuateTorBgmVoiceSelectWidget widget, int code, BgmVoiceEntity bgm) {
        this.widget = widget;
        this.code = code;
        this.bgm = bgm;
    }

    @Override
    public void run() {
        switch (code) {
            case 16:
                widget.bgmText.setText(bgm.description);
                widget.selectedGroup.setVisibility(View.VISIBLE);
                widget.placeholderGroup.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
