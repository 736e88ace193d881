/*
 * Forwards a failed task's exception to the owning FrameAnalyzer's onError handler.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.OnFailureListener

class FailureLogger(val owner: FrameAnalyzer) : OnFailureListener {
    override fun onFailure(e: Exception) {
        owner.onError(e)
    }
}
