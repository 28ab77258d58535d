package direction;

/** Direction in which rolling text scrolls. */
public enum Direction {
    SCROLL_UP, SCROLL_DOWN, SCROLL_LEFT, SCROLL_RIGHT
}
