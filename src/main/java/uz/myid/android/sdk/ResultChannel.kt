/*
 * Contract for a closable result channel that exposes its close cause, a Signal, a suspending
 * await and a closed check. CLOSED is a shared instance that always reports itself closed.
 */
package uz.myid.android.sdk

public interface ResultChannel {

    public fun close(cause: Throwable?)

    public fun closeCause(): Throwable?

    public fun signal(): Signal

    public suspend fun await(code: Int): Boolean

    public fun isClosed(): Boolean

    public companion object {

        /**
         * A single ClosedResultChannel is created with the companion and shared by every caller of
         * CLOSED.
         */
        public val CLOSED: ResultChannel = ClosedResultChannel()
    }
}

// Inert channel: ignores close requests, never waits and always reports itself as closed.
public class ClosedResultChannel : ResultChannel {

    @JvmField
    public val callback: Signal = SimpleSignal()

    public override fun close(cause: Throwable?) {
    }

    public override fun closeCause(): Throwable? {
        // No cause is ever stored, so null is returned even after close is called with one.
        return null
    }

    public override fun signal(): Signal = callback

    public override suspend fun await(code: Int): Boolean {
        return false
    }

    public override fun isClosed(): Boolean = true
}
