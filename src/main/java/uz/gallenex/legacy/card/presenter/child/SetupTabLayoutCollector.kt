package uz.gallenex.legacy.card.presenter.child

import kotlinx.coroutines.flow.collectLatest
import uz.gallenex.legacy.card.presenter.child.BalanceViewModel.Selection.AllSelection
import uz.gallenex.legacy.card.presenter.child.BalanceViewModel.Selection.BrandSelection
import uz.gallenex.legacy.card.presenter.child.BalanceViewModel.Selection.NoSelection
import uz.anormobile.retail.R
import uz.myid.android.sdk.BR
import uz.myid.android.sdk.SG4
import uz.myid.android.sdk.W10
import uz.myid.android.sdk.oz4

private suspend fun UzsCardPage.setupTabLayout() {
    // collectLatest cancels an unfinished rebuild when a newer cards state arrives, so tabs always
    // reflect the latest emission; states other than oz4.a leave the current tabs untouched.
    balanceViewModel.cardsFlow.collectLatest { state ->
        when (state) {
            is oz4.a -> {
                // One tab per brand key, in the map's iteration order.
                val selections = state.a.keys.map(::BrandSelection)
                // The wallets tab is shown only when the loaded wallets list is not empty
                val hasPhysical = ((balanceViewModel
                    .walletsFlow
                    .value as? oz4.a<*>)
                    ?.a as List<*>?)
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
                            // The when has no else branch, so adding a value to BR fails
                            // compilation here until it gets a label.
                            text = W10.m(context, when (selection.brand) {
                                BR.HUMO -> SG4.b(
                                    R.string.humo_cards
                                )
                                BR.UZ_CARD -> SG4.b(R.string.uzcard_cards)
                                BR.MASTER_CARD -> SG4.b(R.string.mastercard)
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
