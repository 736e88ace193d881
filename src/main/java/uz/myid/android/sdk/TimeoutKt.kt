@file:JvmName("TimeoutKt")

package uz.myid.android.sdk

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a block with a specified timeout in milliseconds.
 * Throws [WrappedCancellationException] if timeout was exceeded.
 */
public suspend fun <T> withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
    // A zero or negative limit fails before the block runs, so the block never starts.
    if (timeMillis <= 0L) throw WrappedCancellationException("Timed out immediately", null)
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        executeWithTimeout(TimeoutCoroutine<T, T>(timeMillis, uCont), block)
    }
}

/**
 * Runs a block with a specified timeout in milliseconds.
 * Returns null if timeout was exceeded.
 */
public suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // A zero or negative limit yields null without running the block.
    if (timeMillis <= 0L) return null
    var coroutine: TimeoutCoroutine<T?, T?>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine<T?, T?>(timeMillis, uCont)
            // Kept so the catch below can tell this call's timeout apart from an outer one.
            coroutine = timeoutCoroutine
            executeWithTimeout<T?, T?>(timeoutCoroutine, block)
        }
    } catch (e: WrappedCancellationException) {
        // Return null only when the exception was thrown by the timeout coroutine of this call;
        // an exception owned by an outer timeout is rethrown.
        if (e.coroutine !== coroutine) { throw e }
        return null
    }
}

/**
 * Returns either COROUTINE_SUSPENDED or the block's finished value, as the
 * suspendCoroutineUninterceptedOrReturn contract expects.
 */
public fun <U, T : U> executeWithTimeout(
    timeout: TimeoutCoroutine<U, in T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    // schedule cancellation of this coroutine on time
    val handle = timeout.uCont.context.delay.invokeOnTimeout(timeout.timeMillis, timeout, timeout.scope)
    // Disposes the scheduled timeout once the coroutine completes, so a finished block does not
    // fire it later.
    timeout.invokeOnCompletion(true, CancellationHandler2(handle))
    // start the block undispatched, because we already are in the proper context
    val result: Any? = runCatching { block.startCoroutineUninterceptedOrReturn(timeout, timeout) }
        .getOrElse { ClosedCause(false, it) }
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else
        when (val result2 = timeout.afterResume(result)) {
            // Children are still running, so the result arrives later through the continuation.
            JobStates.COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            is ClosedCause -> {
                val cause = result2.cause
                // Only a timeout raised by this coroutine is handled here; any other failure
                // propagates unchanged.
                if (cause !is WrappedCancellationException || cause.coroutine !== timeout) {
                    throw cause
                }
                // If the block itself threw, its own exception wins over the timeout.
                if (result is ClosedCause) throw result.cause
                result
            }
            else -> JobStates.unboxState(result2)
        }
}
