package uz.myid.android.sdk

import java.io.Serializable
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/**
 * Fills the home card carousel: at most two cards, then the add-card item while fewer than two are
 * shown. No card hides the balance. A card of the bank's own range marks the user as a client and
 * gives the Tria token; the product cards are then built for that role.
 */
class BannerStateObserver(private val fragment: HomeFragment) : (List<Card>) -> Unit {
    override fun invoke(cards: List<Card>) {
        fragment.hideBalance.set(cards.isEmpty())
        for (card in cards) {
            val bin = card.bin
            if (bin != null && PanUtils.isPrefix98606004(bin)) {
                fragment.isClientUser = true
                fragment.triaToken = card.token
            }
        }
        val items = ArrayList<Serializable>(cards.take(2))
        if (items.size < 2) {
            items.add(CardListAdapter2.AddCardItem)
        }
        fragment.bannerAdapter?.submitList(items)
        fragment.observeProductCards(fragment.isClientUser)
    }
}
