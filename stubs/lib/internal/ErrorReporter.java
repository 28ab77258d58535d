// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): its parameter checks.
package internal;

import exceptions.ClientException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ErrorReporter {
    /** Messages of the checks that failed, oldest first. */
    public static final List<String> entries = new CopyOnWriteArrayList<>();

    /** Records and throws when a required client part is missing. */
    public static void reportIfNull(Object value, String name) {
        if (value == null) {
            String message = name + " is null";
            entries.add(message);
            throw new ClientException(message, null);
        }
    }
}
