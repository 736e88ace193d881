package uz.gallenex.legacy.card.presenter.child

import kotlinx.coroutines.flow.collectLatest
import uz.gallenex.legacy.card.presenter.child.BalanceViewModel.Selection.AllSelection
import uz.gallenex.legacy.card.presenter.child.BalanceViewModel.Selection.BrandSelection
import uz.gallenex.legacy.card.presenter.child.BalanceViewModel.Selection.NoSelection
import uz.anormobile.retail.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uz.myid.android.sdk.CardBrand
import uz.myid.android.sdk.ResText
import uz.myid.android.sdk.Result3
import uz.myid.android.sdk.resolveText

private suspend fun UzsCardPage.setupTabLayout() {
    // collectLatest cancels an unfinished rebuild when a newer cards state arrives, so tabs always
    // reflect the latest emission; states other than oz4.a leave the current tabs untouched.
    balanceViewModel.cardsFlow.collectLatest { state ->
        when (state) {
            is Result3.Data -> {
                // One tab per brand key, in the map's iteration order.
                val selections = state.value.keys.map(::BrandSelection)
                // The wallets tab is shown only when the loaded wallets list is not empty
                val hasPhysical = ((balanceViewModel
                    .walletsFlow
                    .value as? Result3.Data<*>)
                    ?.value as List<*>?)
                    .orEmpty()
                    .isNotEmpty()
                binding.tabLayout.run {
                    // Tabs are rebuilt from scratch on every emission, so removing them first
                    // keeps brand tabs from piling up.
                    removeAllTabs()
                    addTab(newTab().apply {
                        setText(R.string.all)
                        // The first tab always carries NoSelection, so choosing it clears any
                        // brand filter.
                        tag = NoSelection
                    })
                    selections.forEach { selection ->
                        addTab(newTab().apply {
                            // The when has no else branch, so adding a value to CardBrand fails
                            // compilation here until it gets a label.
                            text = context.resolveText(when (selection.brand) {
                                CardBrand.HUMO -> ResText(
                                    R.string.humo_cards
                                )
                                CardBrand.UZ_CARD -> ResText(R.string.uzcard_cards)
                                CardBrand.MASTER_CARD -> ResText(R.string.mastercard)
                            })
                            tag = BrandSelection(selection.brand)
                        })
                    }
                    // The wallets tab carries AllSelection and is appended last, after every brand
                    // tab.
                    if (hasPhysical) {
                        addTab(newTab().apply {
                            setText(R.string.wallets)
                            tag = AllSelection
                        })
                    }
                }
            }
            else -> Unit
        }
    }
}

// Wallets that finish loading after the cards get their tab appended in place, without a rebuild,
// so the tab the user chose stays selected.
private suspend fun UzsCardPage.addWalletsTab() {
    balanceViewModel.walletsFlow.collectLatest { wallets ->
        val hasPhysical = ((wallets as? Result3.Data<*>)?.value as List<*>?).orEmpty().isNotEmpty()
        binding.tabLayout.run {
            if (hasPhysical && tabCount > 0 && (0 until tabCount).none { getTabAt(it)?.tag == AllSelection }) {
                addTab(newTab().apply {
                    setText(R.string.wallets)
                    tag = AllSelection
                })
            }
        }
    }
}

/** Builds the sum page's tabs (see setupTabLayout) while its view is started. */
class SetupTabLayoutCollector(private val page: UzsCardPage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { page.addWalletsTab() }
        page.setupTabLayout()
    }
}
