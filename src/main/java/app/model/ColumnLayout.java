/*
 * Pairs six column layout constants with integer ids 0 through 5 in declaration order.
 */
package app.model;

public enum ColumnLayout {
    Single(0),
    DoubleLeft(1),
    DoubleRight(2),
    ThirdLeft(3),
    ThirdMiddle(4),
    ThirdRight(5);

    public int id;

    ColumnLayout(int id) {
        this.id = id;
    }
}
