/*
 * Sends each search state's combined items to the adapter's list, and skips the submit when they
 * equal the last list seen.
 */
package uz.myid.android.sdk

internal class ListBinder2(
    private val adapter: MerchantListBinder2
) : FormEventHandler {
    private var lastItems: List<Any>? = null

    override fun accept(model: Any) {
        val items = (model as PaymentsSearchState).combinedItems
        val last = lastItems
        lastItems = items
        // The first model always submits, because lastItems starts as null.
        if (last == null || items != last) {
            adapter.adapter.submitList(items)
        }
    }
}
