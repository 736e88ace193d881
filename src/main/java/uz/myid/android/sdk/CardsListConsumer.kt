/*
 * Applies a loaded card list to the cards screen. It stops the pull-to-refresh spinner, replaces
 * the cached cards with mapped ones, and hands one copied list to both adapters. It then shows or
 * hides the card, role and transport views. A null input is handled like an empty list.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardsListConsumer(
    private val holder: CardsBinding,
    private val viewModel: CardsListFragment,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Unchecked cast: the value must be a List<Card> or null, or this throws a
        // ClassCastException.
        val list =
            it as List<Card>?
        with(holder) {
            swipeRefresh.isRefreshing = false
            viewModel.isEmptyState.set(!list.isNullOrEmpty())
            (list ?: emptyList()).also { container ->
                viewModel.cards.also {
                    // Clearing before addAll makes the mapped cards replace the old contents
                    // instead of appending to them.
                    it.clear()
                }.addAll(viewModel.cardsViewModel.mapCards(container))
                // Each card is copied into one new list, and that same list instance goes to both
                // adapters.
                viewModel.cards.map { it.copy() }.also {
                    viewModel.cardAdapter.value.submitList(it)
                    viewModel.actionsHost.value.submitList(it)
                }
                // Both views are shown only when at least one card arrived; an empty or null input
                // hides them.
                text1.visibility = if (container.isNotEmpty()) View.VISIBLE else View.GONE
                recyclerViewCards.visibility = if (container.isNotEmpty()) View.VISIBLE else View.GONE
            }


            progressIndicator.clearAnimation()
            // Only the not-client role triggers this; for every other role the view keeps its
            // visibility.
            if (viewModel.cardsViewModel.roleFlag.value == AppConstants.ClientRole.ROLE_NOT_CLIENT) {
                roleNotClientView.visibility = View.GONE
            }
            // This is the same non-empty test as above, so transport content follows the card
            // list's visibility.
            val isCards = list != null && list.isNotEmpty()
            transportContent.visibility = if (isCards) View.VISIBLE else View.GONE
        }
    }
}
