/*
 * Finishes the fragment's host activity with RESULT_OK, passing the returned bundle as extras or
 * an empty bundle when data is null. If the fragment has no activity, nothing happens.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class FinishWithResultListener(
    private val fragment: ResultFragment
) : ResultCallback {
    override fun onResult(data: Bundle?, error: SdkException3?) {
        val requestCode = ResultFragment.REQUEST_CODE
        
        fragment.activity?.let { activity ->
            val intent = Intent().apply {
                putExtras(data ?: Bundle())
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
