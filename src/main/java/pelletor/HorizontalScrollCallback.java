/*
 * Scroll listener tied to a PelleTorFragment; ScrollToTopRunnable reaches that fragment through
 * its fragment field.
 */
package pelletor;

import com.belmevel.libimgvideo.widgets.CustomHorizontalScrollView;

public final class HorizontalScrollCallback implements CustomHorizontalScrollView.OnScrollListener {

    public final PelleTorFragment fragment;

    public HorizontalScrollCallback(PelleTorFragment fragment) {
        this.fragment = fragment;
    }
}
