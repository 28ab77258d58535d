package ui.contract

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import java.io.Serializable

/**
 * Contract describing how an intent is built from an input and how the returned result is
 * converted to an output.
 *
 * @param <I> Type of input that is expected
 * @param <O> Type of output that is returned
 */
abstract class ResultContract<I, O> : ActivityResultContract<I, O>() {
    // The androidx contract entry points, so registerForActivityResult accepts these contracts.
    override fun createIntent(context: Context, input: I): Intent = createIntent(context as ComponentActivity, input)

    override fun parseResult(resultCode: Int, intent: Intent?): O = parseResult(intent, resultCode)

    override fun getSynchronousResult(context: Context, input: I): ActivityResultContract.SynchronousResult<O>? =
        getSynchronousResult(context as ComponentActivity, input)?.let { ActivityResultContract.SynchronousResult(it.value) }

    /**
     * Creates an intent for a side effect based on the given context and input type.
     *
     * @param context Context for the side effect
     * @param input Input data for the side effect
     * @return Resulting intent
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Returns the synchronous result [SynchronousResult] for this contract or
     * returns null.
     *
     * @param context Context for the side effect
     * @param input Input data for the side effect
     * @return Synchronous result [SynchronousResult] for this contract or null
     */
    open fun getSynchronousResult(context: ComponentActivity, input: I): SynchronousResult<O>? {
        // By default no input gets a synchronous result.
        return null
    }

    /**
     * Converts the returned intent and result code to an output type.
     *
     * @param intent Intent containing result data
     * @param resultCode Result code
     * @return Parsed output
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Synchronous contract result.
     *
     * @param T Type of the result
     */
    class SynchronousResult<T> internal constructor(value: T) {
        /**
         * The internal constructor means only code in this module can create a result. The value
         * is fixed when it is constructed.
         */
        val value: T

        init {
            this.value = value
        }
    }
}
