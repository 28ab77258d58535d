/*
 * Pairs four chat task constants with integer ids 0 through 3 in declaration order.
 */
package app.model;

public enum ChatTask {
    BaiduChat(0),
    ReportTask(1),
    RiskCheck(2),
    RandomBaiduChat(3);

    public int id;

    ChatTask(int id) {
        this.id = id;
    }
}
