/*
 * Observer callback. It keeps only P2P entries when onlyP2P is true, with null treated as false,
 * then sorts them with PaymentComparator, submits the list to the adapter and stops the
 * swipe-refresh spinner.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

class SavedPaymentsUpdate(
    private val onlyP2P: Boolean?,
    private val adapterHolder: SavedPaymentsAdapter2,
    private val fragment: SavedPaymentsFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val filtered = (p1 as List<SavedPaymentsData>).let {
            if (onlyP2P == true) it.filter { d -> d.recipientType == "P2P" } else it
        }
        // Sorting happens after filtering, so the comparator sees only the entries that are kept.
        adapterHolder.submitList(filtered.sortedWith(PaymentComparator()))
        fragment.binding.swipeRefresh.isRefreshing = false
    }
}
