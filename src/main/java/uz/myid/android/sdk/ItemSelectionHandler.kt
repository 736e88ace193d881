package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.presenter.child.ForeignCurrencyPage

/**
 * A row picked on the foreign-currency page of the card select sheet: a card or wallet goes to the
 * page's listener (the sheet); headers and placeholders pick nothing. Opened from P2P, the pick is
 * tracked as [event], as the sum page's `CardItemClickHandler` does.
 */
class ItemSelectionHandler(
    private val page: ForeignCurrencyPage,
    val event: AnalyticsEvent2,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (item) {
            is AbstractCard -> page.listener?.onCardSelected(item)
            is AbstractWallet -> page.listener?.onWalletSelected(item)
            else -> return
        }
        if (page.callScreen == "P2P") page.analyticsManager.track(event)
    }
}
