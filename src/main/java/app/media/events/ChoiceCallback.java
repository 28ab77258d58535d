package app.media.events;

import app.ui.misc.FeedbackChoiceAdapter;

/**
 * Links the feedback option chips to the popup that shows them, so a tick can show or hide the
 * popup's "other" input.
 */
public final class ChoiceCallback implements FeedbackChoiceAdapter.FeedbackChoiceCallback {
    public final Object window;

    public ChoiceCallback(Object window) {
        this.window = window;
    }
}
