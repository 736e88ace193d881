/*
 * Holds suspended requests in a CallbackList and either resumes each continuation with Unit and
 * then clears the list, or cancels them all.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException

class PendingRequestQueue {
    val requests = CallbackList<PendingRequest>(arrayOfNulls(16))
    fun resumeAll() {
        requests.forEach {
            it.continuation.resume(Unit)
        }
        requests.clear()
    }

    fun cancelAll(cancellationException: CancellationException) {
        // Continuations are copied into a new list first, so cancelling does not iterate the live
        // list.
        requests.map { it.continuation }.forEach {
            it.cancel(cancellationException)
        }
        // Cancellation must have removed every request; if any remain, check throws
        // IllegalStateException.
        check(requests.isEmpty()) { "uncancelled requests present" }
    }
}
