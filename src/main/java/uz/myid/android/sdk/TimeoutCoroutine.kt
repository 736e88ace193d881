/*
 * A coroutine that, when run, cancels itself with a timeout message.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.time.Duration.Companion.milliseconds

class TimeoutCoroutine<U, in T : U>(
    @JvmField val timeMillis: Long,
    uCont: Continuation<T>
) : ScopeCoroutine<T>(uCont.context, uCont), Runnable {

    override fun run() {
        // Uses the delay's own diagnostic text when it has one. Otherwise, for a timeMillis of
        // 500, the message is "Timed out waiting for 500 ms".
        val message = context.delay
            .let { it as? DelayWithTimeoutDiagnostics }
            ?.timeoutMessage(timeMillis.milliseconds)
            ?: "Timed out waiting for $timeMillis ms"
        cancelCoroutine(WrappedCancellationException(message, this))
    }

    override fun nameString(): String =
        super.nameString() + "(timeMillis=$timeMillis)"
}
