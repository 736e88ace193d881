/*
 * Handles a card-list selection by passing cards or wallets to the page's selection listener, then
 * logs the given analytics event when the page's callScreen is P2P.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.presenter.child.UzsCardPage

class CardSelectItemHandler(
    val presenter: UzsCardPage,
    val uptSettingsGoBackClickAnalyticsEvent: AnalyticsEvent4
) : (CardListItem) -> Unit {
    override fun invoke(item: CardListItem) {
        when (val element = item) {
            is AbstractCard -> {
                presenter.cardSelectListener?.onCardSelected(element)
            }
            is AbstractWallet -> {
                presenter.cardSelectListener?.onWalletSelected(element)
            }
        }

        // Logging does not depend on the item type, and it still happens when the listener is
        // null.
        if (presenter.callScreen == "P2P")
            presenter.analyticsManager.logEvent(uptSettingsGoBackClickAnalyticsEvent)
    }
}
