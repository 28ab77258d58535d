/*
 * Lists fifteen toolbar and lifecycle action constants, each with an integer id; the ids run 0 to
 * 15 but skip 6, so an id cannot be read as a declaration index.
 */
package app.model;

public enum ToolbarAction {
    DelItemsBack(0),
    DelAllBack(1),
    Eidt(2),
    CancelEdit(3),
    ChooseAll(4),
    CancelChooseAll(5),
    Exit(7),
    Refresh(8),
    onResume(9),
    onNewIntent(10),
    onKeyDown(11),
    DelBtnEnable(12),
    DelBtnNotEnable(13),
    ClickDelBtn(14),
    ShowEidtBtn(15);

    public int id;

    ToolbarAction(int id) {
        this.id = id;
    }
}
