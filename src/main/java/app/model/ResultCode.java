/*
 * Pairs success, network error and failure results with codes 1000, 1001 and 1002.
 */
package app.model;

public enum ResultCode {
    Success(1000),
    NetworkError(1001),
    Failure(1002);

    public int code;

    ResultCode(int code) {
        this.code = code;
    }
}
