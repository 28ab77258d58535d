package ui.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * An [ResultContract] which starts an intent as an activity for result. It uses [Intent] as an
 * input and returns an [ActivityResult] containing the result code
 * returned by the activity and an Intent with the data the activity returned.
 */
class StartIntentForResultContract : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        // The input intent is returned as it is, not copied.
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult {
        // The code and data are wrapped unchecked, so a cancelled result still gives an
        // ActivityResult.
        return ActivityResult(resultCode, intent)
    }
}
