/*
 * Pairs three script source constants with ids 0, 1 and 2.
 */
package app.model;

public enum ScriptSource {
    Auto(0),
    Custom(1),
    History(2);

    public int id;

    ScriptSource(int id) {
        this.id = id;
    }
}
