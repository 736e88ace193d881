/*
 * Handles a click on a card-page item. A card or a wallet goes to the page's selection listener,
 * if one is set, and any other item is ignored. The analytics event is then tracked, but only when
 * the page was opened from the P2P screen.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.presenter.child.UzsCardPage

class CardItemClickHandler(
    val presenter: UzsCardPage,
    val analyticsEvent: AnalyticsEvent
) : (Keyed) -> Unit {

    override fun invoke(item: Keyed) {
        val presenterRef = presenter
        val isAbstractCard = item is AbstractCard
        if (isAbstractCard) {
            presenterRef.cardSelectListener?.onCardSelected(item as AbstractCard)
        } else {
            val isAbstractWallet = item is AbstractWallet
            if (isAbstractWallet) {
                presenterRef.cardSelectListener?.onWalletSelected(item as AbstractWallet)
            }
        }

        // Tracking does not depend on the item type, so a P2P click on an unrecognised item is
        // still tracked.
        val isP2pFlow = presenterRef.callScreen == "P2P"
        if (isP2pFlow) {
            val analyticsManager = presenterRef.analyticsManager
            analyticsManager.track(analyticsEvent)
        }
    }
}
