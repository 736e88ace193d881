/*
 * Dispatches StatusEmptyEvent telling the store whether its current card list is empty.
 */
package uz.myid.android.sdk

class PaymentStateCheckAction(
    private val store: MainNavigatorExecutor,
) : () -> Unit {

    override fun invoke() {
        store dispatch StatusEvent.StatusEmptyEvent(store.state().cards.isEmpty())
    }
}
