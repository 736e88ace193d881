/*
 * Pushes each new state's display items to the binder's adapter, skipping repeats, and updates the
 * decoration's header count before submitting.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem

internal class PaymentCategoryScrollHandler(
    val presenter: PaymentCategoriesBinder,
) : ValueListener<PaymentsState> {
    var cachedItems: List<Any>? = null

    override fun accept(state: PaymentsState) {
        val items = state.displayItems
        val oldItems = cachedItems
        cachedItems = items
        // The first state always passes, because the cache starts as null.
        if (oldItems != null && items == oldItems) {
            return
        }
        // The index of the first category item equals the number of items before it, e.g. 2 for
        // [banner, search, category]. With no category item, the old count is kept.
        val headerCount = items.indexOfFirst { it is PaymentCategoryListItem }
        if (headerCount != -1) {
            presenter.itemDecoration.headerCount = headerCount
        }
        presenter.adapter.submitItems(items)
    }
}
