/*
 * Wraps an okio Timeout and sends each overridden timeout and deadline call straight to the
 * current delegate. These overrides never read or change this object's own inherited Timeout
 * state, so the delegate alone defines the behaviour.
 */
package uz.myid.android.sdk

import java.io.IOException
import java.util.concurrent.TimeUnit
import okio.Timeout

internal class ForwardingTimeout(delegate: Timeout) : Timeout() {

    /**
     * Reassigning this sends later calls to the new target. The setters return the delegate's
     * result rather than this wrapper.
     */
    var delegate: Timeout = delegate

    override fun clearTimeout(): Timeout = delegate.clearTimeout()

    override fun clearDeadline(): Timeout = delegate.clearDeadline()

    override fun timeoutNanos(): Long = delegate.timeoutNanos()

    override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout = delegate.deadlineNanoTime(deadlineNanoTime)

    override fun hasDeadline(): Boolean = delegate.hasDeadline()

    override fun deadlineNanoTime(): Long = delegate.deadlineNanoTime()

    @Throws(IOException::class)
    override fun throwIfReached() = delegate.throwIfReached()

    override fun timeout(duration: Long, unit: TimeUnit): Timeout = delegate.timeout(duration, unit)

}
