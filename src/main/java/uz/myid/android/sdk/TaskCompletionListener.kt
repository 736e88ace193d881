package uz.myid.android.sdk

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Listener that is attached to a [Task] and propagates its result or error to the underlying
 * continuation.
 */
internal class TaskCompletionListener<TResult : Any?>(val continuation: CancellableContinuation<Any?>) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        // An exception takes priority; otherwise a cancelled task cancels the continuation and
        // only a completed task resumes it with its result.
        task.exception?.let {
            continuation.resumeWithException(it)
        } ?: run {
            if (task.isCanceled) continuation.cancel() else continuation.resume(task.result)
        }
    }
}
