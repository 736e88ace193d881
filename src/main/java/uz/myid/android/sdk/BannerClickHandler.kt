package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/**
 * The home card carousel's clicks: a card opens the cards screen, the add-card item the add-card
 * screen (as the home's add-card button does).
 */
class BannerClickHandler(private val fragment: HomeFragment) : CardListAdapter2.CardActionListener {
    override fun onCardClicked(card: Card) {
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        AmountFormatter.openFragment(supportFragmentManager, CardsFragment(), true, true)
    }

    override fun onAddCardClicked() {
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        AmountFormatter.openFragment(supportFragmentManager, AddCardFragment(), true, true)
    }
}
