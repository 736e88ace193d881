/*
 * Fills the AmountFragment's card views from a selected Card, marks that a balance is shown, picks
 * a brand icon and refreshes the fragment.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.anormobile.retail.R

    class CardBinder(val fragment: AmountFragment) : Lambda<Unit>(1), Function1<Card, Unit> {
        override fun invoke(card: Card) {
            // A null name falls back to the card holder.
            fragment.binding.cardNameText.text = card.name ?: card.cardHolder
            fragment.binding.cardNumberText.text = card.maskedPan.formatPan()
            fragment.binding.balanceText.text =
                "${BalanceFormatter.format(card.balance)} ${fragment.getString(R.string.currency_uzs)}"
            fragment.hasBalance = true

            val bin = card.bin
            // The bin prefix is checked before the brand; a null bin with any brand other than
            // UZCARD gets the Humo icon.
            if (bin != null && bin.startsWith("5555")) {
                fragment.binding.cardBrandIcon.setImageResource(R.drawable.ic_mastercard)
            } else if (card.cardBrand == "UZCARD") {
                fragment.binding.cardBrandIcon.setImageResource(R.drawable.ic_uzcard)
            } else {
                fragment.binding.cardBrandIcon.setImageResource(R.drawable.ic_humo)
            }

            fragment.refreshViews()
        }
    }
