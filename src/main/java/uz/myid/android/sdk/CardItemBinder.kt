/*
 * Binds a chosen card to the payment cheque fragment. If the card is a master card and the feature
 * flag read from the app features is off, it only changes the view model's selected card.
 * Otherwise it fills the fragment's name, masked PAN, balance and card image, sets useCard and may
 * refresh the buttons.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.anormobile.retail.R

class CardItemBinder(
    private val fragment: PaymentChequeFragment
) : (Card) -> Unit {

    override fun invoke(card: Card) {
        // While master cards are disabled, the non-master card with the highest balance is selected instead
        if (card.isMasterCard() && !AppContainer.appComponent.componentAppCommon.getAppFeatures().getFeature(Objects2.masterCardFlagKey).isEnabled) {
            val cards = fragment.viewModel.cards.value.orEmpty()
            // maxByOrNull yields null when the list is empty or every card is a master card, so
            // the selection is then cleared to null.
            cards.filter { !it.isMasterCard() }.maxByOrNull { it.balance }.also { firstCard ->
                fragment.viewModel.selectedCard.value = firstCard
            }
        } else  {
            // Falls back to the card holder only when the card has no name.
            fragment.binding.nameText.text = card.name ?: card.cardHolder
            fragment.binding.panText.text = card.maskedPan.maskLast4()
            fragment.binding.balanceText.text = "${card.balance.format()} ${fragment.getString(R.string.currency_uzs)}"
            fragment.useCard = true
            if (card.cardBrand == "UZCARD") fragment.binding.cardImage.setImageResource(R.drawable.ic_uzcard) else fragment.binding.cardImage.setImageResource(R.drawable.ic_humo)
            // Runs after the brand choice, so a matching PAN prefix or BIN replaces the Uzcard or
            // Humo image just set.
            if (card.maskedPan.startsWith("5555") || card.bin?.isPrefix5477() == true) fragment.binding.cardImage.setImageResource(R.drawable.ic_mastercard)
            // Buttons are refreshed unless the "saved" argument is true and the amount is not
            // editable; requireArguments throws when the fragment has no arguments.
            if (!fragment.requireArguments().getBoolean("saved") || fragment.amountEditable ) fragment.updateButtonsState()
        }

    }
}
