/*
 * Cancelling this subscription removes its listener from the registry's listeners when onAction is
 * called.
 */
package uz.myid.android.sdk

internal class ListenerSubscription(
    private val registry: CardSelectionState,
    private val listener: Function1<*, *>
) : ActionCallback5 {

    override fun onAction() {
        registry.listeners.remove(listener)
    }
}
