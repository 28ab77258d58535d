/*
 * Defines sixteen tracking event constants, each paired with a fixed integer eventId running 1 to
 * 16 in declaration order, so an event can be reported by number.
 */
package app.model;

public enum AnalyticsEvent {
    SHOW(1),
    CLICK_PAY(2),
    PAY_SUCCESS(3),
    CLICK_BACK(4),
    POP_SHOW(5),
    POP_CLICK_PAY(6),
    POP_PAY_SUCCESS(7),
    POP_BACK(8),
    SUB_SHOW(9),
    SUB_CLICK_PAY(10),
    SUB_PAY_SUCCESS(11),
    SUB_CLICK_BACK(12),
    SUB_POP_SHOW(13),
    SUB_POP_CLICK_PAY(14),
    SUB_POP_PAY_SUCCESS(15),
    SUB_POP_CLICK_BACK(16);

    public final int eventId;

    AnalyticsEvent(int eventId) {
        this.eventId = eventId;
    }
}
