/*
 * Filters a loaded card list, after the view model applies aliases, down to UZS cards that are not
 * Humo cards, then submits it to the dialog's balance adapter and reattaches that adapter to the
 * recycler view. When retryOnEmpty is set and a filtered list comes out empty, it registers one
 * cardsLiveData observer that triggers a reload.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard

class AdapterUpdater(val balanceDetailsDialog: BalanceDetailsDialog, private val retryOnEmpty: Boolean) : Function1<List<AbstractCard>?, Unit> {

    /**
     * Stays true once set, so at most one retry observer is added per instance, even if later
     * lists are also empty.
     */
    private var retryRegistered = false

    override fun invoke(p1: List<AbstractCard>?) {
        val uiFilteredResult = balanceDetailsDialog.mainViewModel.applyCardAliases(p1.orEmpty())
                .asSequence()
                .filter(AbstractCard::isUzsCard)
                .filter { !it.isHumoCard }
                .toList()
        // When enabled and nothing passes the filter, cards are reloaded once, on the first
        // cardsLiveData emission while the dialog is not hidden.
        if (retryOnEmpty && !retryRegistered && uiFilteredResult.isEmpty()) {
            retryRegistered = true
            var reloaded = false
            balanceDetailsDialog.run {
                mainViewModel.cardsLiveData.observe(viewLifecycleOwner, FunctionObserver2 {
                    if (!isHidden && !reloaded) {
                        reloaded = true
                        mainViewModel.loadCards()
                    }
                })
            }

        }

        balanceDetailsDialog.run {
            balanceAdapter?.submitList(uiFilteredResult)
            binding.recyclerView.adapter = balanceAdapter
        }

    }

}
