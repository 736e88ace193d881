/*
 * Passes the card item to the adapter's click handler, but only when the item is not already
 * marked as added.
 */
package uz.myid.android.sdk

class ConditionalInvokeAction(
    private val state: MyCardListItem,
    private val handler: CardListAdapter
) : Function0<Unit> {
    override fun invoke() {
        if (!state.isAlreadyAdded) {
            handler.onClick.invoke(state)
        }
    }
}
