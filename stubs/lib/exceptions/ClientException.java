// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): a failed client call.
package exceptions;

public class ClientException extends RuntimeException {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
