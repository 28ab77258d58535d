/*
 * Runnable that takes the fragment from its HorizontalScrollCallback holder and passes the
 * fragment's rvTexiao list to SpecialEffectAdapter.handleRecyclerViewVisibility.
 */
package pelletor;

/**
 * 触发特效列表中可见视频播放的 Runnable
 */
public final class ScrollToTopRunnable implements Runnable {

    public final HorizontalScrollCallback holder;

    public ScrollToTopRunnable(HorizontalScrollCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        PelleTorFragment fragment = holder.fragment;
        app.imgvideo.ui.SpecialEffectAdapter.handleRecyclerViewVisibility(fragment.binding.rvTexiao);
    }
}
