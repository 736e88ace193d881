package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

class BroadcastChannelImpl<E>(
    context: CoroutineContext,
    containerProvider: ContainerProvider,
    minCapacity: Boolean,
    isConflated: Boolean,
) : ChannelBase<E>(context, containerProvider, minCapacity, isConflated), ItemSource<E> {

    // The failure is reported only if closing the channel did not take it and nobody handled it
    override fun onClosed(handled: Boolean, cause: Throwable) {
        // Returns early when isClosedCause reports true for this cause or the failure was already
        // handled.
        if (channel.isClosedCause(cause) || handled) return
        handle(context, cause)
    }

    override fun onSend(value: Unit) {
        // Passing null closes without a failure cause.
        channel.isClosedCause(null)
    }

    override fun isActive(): Boolean = super.isActive()

    override val snapshot: BroadcastChannelImpl<E>
        get() = this
}
