/*
 * Requests several runtime permissions and returns a map from each permission to whether it was
 * granted. getSynchronousResult answers without launching when nothing is asked or everything is
 * already granted. Otherwise the request intent carries the whole array, and parseResult pairs the
 * returned names with their grant results.
 */
package ui.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class MultiplePermissionsContract : ResultContract<Array<String>, Map<String, Boolean>?>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>?>? {
        if (input.isEmpty()) return SynchronousResult(emptyMap())

        val isGranted = input.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        // All or nothing: if any permission is missing, null makes the launcher request every one
        // in the array, including those already granted.
        return if (isGranted) {
            val output = input.associateWith { true }
            SynchronousResult(output)
        } else {
            null
        }
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()

        intent ?: return emptyMap()

        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS") ?: return emptyMap()
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS") ?: return emptyMap()
        val resultsList = grantResults.map { result -> result == PackageManager.PERMISSION_GRANTED }

        // zip stops at the shorter array, so two names with one result give a one-entry map.
        return permissions.zip(resultsList).toMap()
    }
}
