/*
 * Resumes the wrapped continuation successfully with each delivered result, cast unchecked to T.
 */
package uz.myid.android.sdk

class ContinuationCallback2<T>(
    continuation: CancellableContinuationImpl2<T>,
) : ResultCallback3 {

    @JvmField
    val continuation: CancellableContinuation2<T> = continuation

    override fun onResult(result: Any?) {
        // A result arriving after completion is ignored rather than resuming again.
        if (continuation.isCompleted) {
            return
        }

        @Suppress("UNCHECKED_CAST")
        continuation.resumeWith(Result.success(result as T))
    }
}
