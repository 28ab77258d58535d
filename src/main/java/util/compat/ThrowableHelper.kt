/*
 * Calls Throwable.addSuppressed reflectively; the Method objects are looked up once, when
 * SuppressedMethodHolder is first used.
 */
package util.compat

import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through reflection, using the methods of [Throwable] looked up once.
 */
open class ThrowableHelper {
    object SuppressedMethodHolder {
        /**
         * Matches only the one-argument Throwable overload; if none is found this stays null and
         * addSuppressed does nothing.
         */
        val addSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { method ->
                method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
            }

        /**
         * Matched by name alone, with no check on parameters.
         */
        val getSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { method ->
                method.name == "getSuppressed"
            }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }
}
