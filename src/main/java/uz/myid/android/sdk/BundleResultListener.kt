/*
 * Registry callback that forwards each result, with its bundle, unchanged to the ResultOwner's
 * handleResult.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry

class BundleResultListener(val resultHandler: ResultOwner) : ActivityResultRegistry.Callback {

    override fun onResult(bundle: Bundle, result: ResultPayload) {
        resultHandler.handleResult(bundle, result)
    }
}
