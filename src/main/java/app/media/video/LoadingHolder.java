/*
 * Holds the loading popup that the save and share callbacks check before posting UI work.
 */
package app.media.video;

import com.fentedex.baselib.widgets.LoadingPopView;

public final class LoadingHolder {
    public static volatile LoadingHolder instance;
    public LoadingPopView loadingView;
}
