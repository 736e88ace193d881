/*
 * Activity result contract that launches a caller-built Intent as is and returns the raw result
 * code and data as an ActivityResult.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class IntentResultContract : ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(
        context: Context,
        input: Intent,
    ): Intent {
        // No extras are added and the context is unused, so the caller must fully prepare the
        // Intent.
        return input
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): ActivityResult {
        // The intent can be null when the launched activity returns no data.
        return ActivityResult(resultCode, intent)
    }
}
