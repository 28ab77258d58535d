package scroll;

/**
 * The direction items scroll across the drawing surface.
 */
public enum Direction {
    RIGHT_LEFT, LEFT_RIGHT, UP_DOWN, DOWN_UP
}
