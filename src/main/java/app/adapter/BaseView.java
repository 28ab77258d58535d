package app.adapter;

/**
 * Marker for the view side of a presenter (activities, fragments, popups and the Contact views).
 */
public interface BaseView {
}
