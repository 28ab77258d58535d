package app.auth;

/** The token service answered with an error instead of an access token. */
public class TokenException extends Exception {
    public TokenException(String message) {
        super(message);
    }
}
