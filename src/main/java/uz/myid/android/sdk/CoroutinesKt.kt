/*
 * Starts coroutines by resuming an intercepted continuation with Unit through
 * resumeCancellableWith; a failure while starting goes to the completion and is then rethrown.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

internal fun <R, T> (suspend (R) -> T).resumeWithCancellable(
    r: R,
    completion: Continuation<T>
) {
    try {
        val continuation = createCoroutineUnintercepted(r, completion).intercepted()
        resumeCancellableWith(Result.success(Unit), continuation)
    } catch (e: Throwable) {
        // The completion learns of the failure before the rethrow, so whoever awaits it still
        // resumes.
        completion.resumeWith(Result.failure(e))
        throw e
    }
}

internal fun Continuation<Unit>.resumeInterceptedCancellable(
    block: Continuation<*>
) {
    try {
        val continuation = intercepted()
        resumeCancellableWith(Result.success(Unit), continuation)
    } catch (e: Throwable) {
        block.resumeWith(Result.failure(e))
        throw e
    }
}
