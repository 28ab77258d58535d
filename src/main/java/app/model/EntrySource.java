/*
 * Lists eleven entry-point constants, each holding a fixed fromType number.
 */
package app.model;

public enum EntrySource {
    FIRST_ENTER(1),
    NOT_FIRST_LOGIN_ENTER(2),
    VIDEO_MAKE_ENTER(3),
    PERSONAL_ENTER(4),
    TOP_LEFT_ENTER(5),
    AI_DRAW_ENTER(6),
    AI_DRAW_DOWNLOAD_ENTER(7),
    AI_DRAW_DEFAULT_PROMPT_ENTER(8),
    AI_DRAW_MODULE_BORN_ENTER(9),
    AI_VIDEO_EXCHANGE_ENTER(10),
    AI_IMG_VIDEO_ENTER(11);

    /**
     * The number reported for an entry; for every constant it equals its declaration position plus
     * one, from 1 to 11.
     */
    public final int fromType;

    EntrySource(int fromType) {
        this.fromType = fromType;
    }
}
