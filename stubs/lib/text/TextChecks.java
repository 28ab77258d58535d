// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): its string checks.
package text;

public final class TextChecks {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
