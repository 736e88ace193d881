/*
 * Handles a click by opening the card picker for the money-send fragment, limited to foreign
 * cards. The hidden filter given to the launcher combines a Mastercard brand filter with a USD
 * currency filter, and no wallets are offered.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.anorgo.presenter.ui.NoWalletFilter
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.BrandCardFilter
import uz.gallenex.legacy.card.api.filter.card.CardFilterFactory
import uz.gallenex.legacy.card.api.filter.card.CurrencyCardFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFragment

internal class CardSelectOnClick(private val presenter: MoneySendFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // If the fragment has no launcher, the click does nothing.
        presenter.cardSelectLauncher?.launch(
            fragment = presenter,
            type = CardSelectLauncher.Type.FOREIGN,
            cardFilter = CardFilterFactory.createHiddenFilter(
                BrandCardFilter(CardBrand.MASTER_CARD),
                CurrencyCardFilter(Currency.USD),
            ),
            walletFilter = NoWalletFilter.NONE,
        )
    }
}
