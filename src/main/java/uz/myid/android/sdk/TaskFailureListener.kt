/*
 * Resumes the waiting coroutine with false on task failure, discarding the exception itself.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation

class TaskFailureListener(
    val continuation: Continuation<Boolean>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resumeWith(kotlin.Result.success(false))
    }
}
