/*
 * Attaches a display label string to each of three script modes.
 */
package app.model;

public enum ScriptMode {
    MakeVideo("一键成片"),
    Continue("继续"),
    LingGan("用此灵感生成剧本");

    public String name;

    ScriptMode(String name) {
        this.name = name;
    }
}
