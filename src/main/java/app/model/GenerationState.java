/*
 * Pairs seven generation state constants with integer ids 0 through 6, matching their declaration
 * order.
 */
package app.model;

public enum GenerationState {
    Default(0),
    Generating(1),
    Adjusted(2),
    KL_Generating(3),
    KL_Adjusted(4),
    LocalAdjusted(5),
    ChoosePic(6);

    public int id;

    GenerationState(int id) {
        this.id = id;
    }
}
