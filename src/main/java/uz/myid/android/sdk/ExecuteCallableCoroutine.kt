/*
 * A suspend lambda, written in its two-argument compiled form, that runs a Callable and passes the
 * outcome to a separate cancellable continuation. invoke builds a fresh copy through create and
 * then runs invokeSuspend, which calls the Callable once.
 */
package uz.myid.android.sdk

import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ExecuteCallableCoroutine(
    val callable: Callable<Any?>,
    val continuation: CancellableContinuation2<Any?>,
    completion: Continuation<Any?>?
) : AbstractSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ExecuteCallableCoroutine(
            callable,
            continuation,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1 as CoroutineScope,
            p2 as Continuation<*>
        ) as ExecuteCallableCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val continuation = continuation
        // If the incoming resume result is a failure, this rethrows it before the Callable runs.
        ResultUtils.throwIfFailure(result)
        try {
            val result2 = callable.call()
            continuation.resumeWith(result2)
        } catch (th: Throwable) {
            // Any throwable from call is passed to the continuation as a failure instead of
            // escaping.
            continuation.resumeWith(ResultUtils.failure(th))
        }
        // On normal completion the coroutine itself finishes with Unit, and the real result
        // travels only through continuation.
        return Unit
    }
}
