/*
 * Renders a saved-payments list on the home screen by setting the empty view, attaching the
 * adapter once and submitting the list sorted by id.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

class ProductListObserver(
    private val binding: FragmentHomeBinding,
    private val viewModel: HomeFragment,
    private val adapter: SavedPaymentsHolder
) : (List<SavedPaymentsData>) -> Unit {

    override fun invoke(list: List<SavedPaymentsData>) {
        val isListEmpty = list.isEmpty()
        if (isListEmpty) {
            // An empty list shows the empty view only when hideCredits is true; otherwise its
            // visibility is left as it was.
            if (viewModel.hideCredits.value == true) {
                binding.emptyView.visibility = View.VISIBLE
            }
        } else {
            binding.emptyView.visibility = View.GONE
        }
        // Any SavedPaymentsHolder already attached is kept, so repeated calls never swap adapters.
        if ((binding.productList.adapter is SavedPaymentsHolder).not())
            binding.productList.adapter = adapter
        val newList = list.sortedWith(SavedPaymentsByIdComparator())
        adapter.submitList(newList)
    }
}
