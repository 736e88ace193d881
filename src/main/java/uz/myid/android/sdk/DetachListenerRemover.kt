/*
 * Cleanup callback that detaches both the attach-state listener and the pool-release listener from
 * the same compose host view in one call.
 */
package uz.myid.android.sdk

class DetachListenerRemover(
    private val view: ComposeHostView,
    private val attachListener: DetachStateListener,
    listener: PoolReleaseListener
) : () -> Unit {

    private val listener: PoolingContainerListener = listener

    override fun invoke() {
        /**
         * Removes the [attachListener] and [listener] from the [view].
         */
        view.removeOnAttachStateChangeListener(attachListener)
        view.poolingContainerListenerHolderTag.listeners.remove(listener)
    }
}
