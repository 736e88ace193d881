/*
 * Fills a request-money fragment's card panel from a chosen card, then stores that card as the
 * fragment's selected request body.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.model.RequestMoneyBody
import uz.anormobile.retail.R

class CardBindAction(val fragment: RequestMoneyFragment) : (Card) -> Unit {
    override fun invoke(card: Card) {
        with(fragment.binding.cardInfo) {
            tvName.text = card.name ?: card.cardHolder
            tvCard.text = maskLast4(card.maskedPan)
            // The balance is divided by 100 before formatting, and currency falls back to "UZS"
            // when null.
            tvAmount.text = RequestMoneyFragment.formatAmount((card.balance / 100).toDouble(), card.currency ?: "UZS")

            imgType.setImageResource(
                when {
                    card.cardBrand == "UZCARD" -> R.drawable.ic_uzcard
                    card.maskedPan.startsWith("5555") -> R.drawable.ic_mastercard
                    else -> R.drawable.ic_humo
                }
            )

            // Set after the views are filled; the last argument is always null here.
            fragment.selectedBody = RequestMoneyBody(
                card.token,
                card.maskedPan,
                card.cardHolder,
                card.bin,
                null
            )
        }
    }
}
