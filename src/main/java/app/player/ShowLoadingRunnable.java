package app.player;

import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;

import java.util.List;

/**
 * UI-thread runnable chosen by a code, like the other (target, code, argument) dispatchers.
 */
public final class ShowLoadingRunnable implements Runnable {
    public final Object target;
    public final int code;
    public final Object argument;

    public ShowLoadingRunnable(Object target, int code, Object argument) {
        this.target = target;
        this.code = code;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (code) {
            case 10: {
                // After a delete: the drawing list shows the rows left in the database.
                AiDrawFragment fragment = (AiDrawFragment) target;
                fragment.adapter.replaceItems((List<AiPicDbDataEntity>) argument);
                break;
            }
            case 12: {
                // Before a save or share: a loading popup over the given activity, kept in the
                // holder so the download callback can hide it.
                app.media.video.LoadingHolder holder = (app.media.video.LoadingHolder) target;
                holder.loadingView = new com.fentedex.baselib.widgets.LoadingPopView((android.app.Activity) argument);
                holder.loadingView.showPopupWindow();
                break;
            }
            default:
                break;
        }
    }
}
