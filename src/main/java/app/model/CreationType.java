/*
 * Pairs six creation type constants with fixed integer ids running 1 through 6 in declaration
 * order.
 */
package app.model;

public enum CreationType {
    Inspiration(1),
    CustomScript(2),
    AiDraw(3),
    AiChat(4),
    AiTool(5),
    AiCustomScript(6);

    public final int id;

    CreationType(int id) {
        this.id = id;
    }
}
