/*
 * Callback contract that reports one selected index to its implementer.
 */
package app.callback;

public interface IndexCallback {

    public void onSelected(int index);
}
