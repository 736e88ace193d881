/*
 * produceChannel runs block in a new coroutine, with a fresh HolderChannel as its receiver, and
 * returns the channel and the job together as a Ve5. When that coroutine completes, closeChannel
 * runs. A normal finish starts flushAndClose without waiting for it, and a failure hands the cause
 * to fail.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

fun CoroutineScope.produceChannel(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend HolderChannel.() -> Unit): Ve5 {
    val channel = HolderChannel(0)
    val input = CoroutineLauncher.launch(this, coroutineContext, block = { block(channel) })
    input.onCompletion { channel.closeChannel(it) }
    return Ve5(channel, input)
}

@OptIn(InternalCoroutinesApi::class)
fun AsyncOperation.closeChannel(cause: Throwable?) {
    if (cause == null) {
        // Flushes and closes asynchronously; the result is ignored
        (this::flushAndClose).startCoroutineCancellable(emptyContinuation)
    } else {
        fail(cause)
    }
}

/**
 * Writes the whole array, then suspends in awaitReady before it returns.
 */
suspend fun AsyncOperation.writeBytes(bytes: ByteArray) {
    getChannel().write(bytes, 0, bytes.size)
    awaitReady()
}

/**
 * No-op continuation that the fire-and-forget flushAndClose resumes into, so its result is
 * dropped.
 */
private class EmptyContinuation : Continuation<Any?> {
    override val context: CoroutineContext = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // Do nothing
    }
}

private val emptyContinuation = EmptyContinuation()
