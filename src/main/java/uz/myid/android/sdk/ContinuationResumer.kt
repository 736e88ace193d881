/*
 * Wraps a continuation in a Runnable; running it resumes the continuation undispatched with Unit
 * and passes the held element first.
 */
package uz.myid.android.sdk

class ContinuationResumer(
    private val value: CoroutineElement,
    continuation: CancellableContinuationImpl2<Unit>
) : Runnable {
    private val continuation: CancellableContinuation2<Unit> = continuation

    override fun run() {
        continuation.resumeUndispatched(value, Unit)
    }
}
