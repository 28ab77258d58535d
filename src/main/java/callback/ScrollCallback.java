package callback;

/** Told when the inspiration list should scroll on by one item. */
public interface ScrollCallback {
    void onScroll();
}
