package util;

/** Null checks of the kind Kotlin's compiler inserts (parameters, lateinit properties). */
public final class Checks {

    private Checks() {
    }

    /** Throws a NullPointerException naming the parameter when value is null. */
    public static void checkParamNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /** Throws a NullPointerException when value is null. */
    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Reports a lateinit property that was read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
