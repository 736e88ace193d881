/*
 * Takes a new card list and rebuilds the PaymentCardsFragment card pager from it. It keeps only
 * cards whose bin passes PanUtils.isSupportedBin and selects the first one. It shows the add-card
 * block only when no card remains, then installs a scaling transformer and a new adapter. Finally
 * it shows or hides the requisites block based on the selected card.
 */
package uz.myid.android.sdk

import android.view.View
import kotlin.Unit
import kotlin.jvm.functions.Function1

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardListUpdater(private val fragment: PaymentCardsFragment) : Function1<List<Card>, Unit> {
    override operator fun invoke(cardList: List<Card>) {
        // The fragment's list is cleared and refilled in place, and the adapter below is given
        // this same list.
        fragment.cards.clear()
        fragment.cards.addAll(cardList.filter { PanUtils.isSupportedBin(it.bin) })
        fragment.getBinding().linearAddCard.visibility =
            if (fragment.cards.isEmpty()) View.VISIBLE else View.GONE
        // An empty filtered list sets the selection to null instead of leaving an earlier card
        // selected.
        if (fragment.cards.size > 0) {
            fragment.selectedCard = fragment.cards[0]
        } else {
            fragment.selectedCard = null
        }
        val cardAdapter = PaymentCardsAdapter(fragment.cards)
        fragment.getBinding().vpPaymentCards.setOffscreenItems(3)
        fragment.getBinding().vpPaymentCards.setOverScrollEnabled(false)
        val binding = fragment.getBinding()

        // Scale between 0.8 and 1.0, pivoting on the centre of each card.
        val transformer = ScaleTransformer()
        transformer.pivotX = Pivot.X.CENTER.create()
        transformer.pivotY = Pivot.Y.CENTER.create()
        transformer.maxMinDiff = 0.2F
        transformer.minScale = 0.8F
        val pivotX = Pivot.X.CENTER.create()
        // Each pivot must report the axis value expected for its slot; a mismatch throws
        // IllegalArgumentException.
        require(pivotX.axis == 0) { "You passed a Pivot for wrong axis." }
        transformer.pivotX = pivotX
        val pivotY = Pivot.Y.CENTER.create()
        require(pivotY.axis == 1) { "You passed a Pivot for wrong axis." }
        transformer.pivotY = pivotY
        // With minScale at 0.8 this gives 0.2, the same value set above.
        transformer.maxMinDiff = 1.0F - transformer.minScale
        binding.vpPaymentCards.setItemTransformer(transformer)

        fragment.getBinding().vpPaymentCards.adapter = cardAdapter
        // Requisites show only when a card is selected and its cardBrand is one of the two listed
        // spellings or any PanUtils brand check matches its bin; the let-wrapped checks count as
        // false when bin is null.
        val selected = fragment.selectedCard
        fragment.getBinding().linearRequisites.visibility =
            if (selected != null && (
                        listOf("MASTER_CARD", "MASTERCARD").contains(selected.cardBrand) ||
                                selected.bin?.let { PanUtils.isMaster(it) } == true ||
                                selected.bin?.let { PanUtils.isVisa(it) } == true ||
                                selected.bin?.let { PanUtils.isValueT(it) } == true ||
                                PanUtils.isUnion(selected.bin) ||
                                PanUtils.isMir(selected.bin) ||
                                PanUtils.isForeign(selected.bin))
            ) View.VISIBLE else View.GONE
    }
}
