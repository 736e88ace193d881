/*
 * Resumes a suspended coroutine on a Choreographer frame with the handler's result for that frame
 * time, or with the exception the handler threw.
 */
package uz.myid.android.sdk

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation

class FrameCallbackResumer(
    continuation: CancellableContinuation<Any?>,
    val frameHandler: (Long) -> Any?,
) : Choreographer.FrameCallback {

    val continuation: CancellableContinuation<Any?> = continuation

    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { frameHandler(frameTimeNanos) })
    }

}
