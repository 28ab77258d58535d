package json;

import com.google.gson.JsonParseException;

/** JSON text that does not have the expected form. */
public class InvalidJsonException extends JsonParseException {
    public InvalidJsonException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
