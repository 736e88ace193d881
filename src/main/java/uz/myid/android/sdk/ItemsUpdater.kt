/*
 * Sends each state's filtered items to the adapter, but skips the call when they equal the
 * previous state's items.
 */
package uz.myid.android.sdk

class ItemsUpdater(private val adapter: MerchantListBinder) : ValueListener<Any> {
    private var previousItems: List<OnSpotPaymentListItem>? = null

    override fun accept2(t: Any) {
        // The cast throws for any value that is not an OnSpotPaymentsState.
        val state = t as OnSpotPaymentsState
        val currentItems = state.immutableFilteredItems

        val oldItems = previousItems
        previousItems = currentItems

        if (oldItems == null || currentItems != oldItems) {
            adapter.adapter.submitItems(currentItems)
        }
    }
}
