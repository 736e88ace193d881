package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

/**
 * A row picked on a page of the card select sheet: a card or wallet goes to the sheet (the page's
 * parent, a [CardSelectLauncher.SelectionListener]), which tracks [event] and hands the pick on;
 * headers and placeholders pick nothing.
 */
class ItemSelectionHandler(
    private val page: Fragment,
    val event: AnalyticsEvent2,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val listener = page.parentFragment as? CardSelectLauncher.SelectionListener ?: return
        when (item) {
            is AbstractCard -> listener.onCardSelected(item)
            is AbstractWallet -> listener.onWalletSelected(item)
        }
    }
}
