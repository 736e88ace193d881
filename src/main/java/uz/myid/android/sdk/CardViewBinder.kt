/*
 * Fills the card layout from a payment confirmation state, redrawing only when the card is
 * non-null and differs from the last one bound.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.payment.CardWallet

class CardViewBinder(
    val view: PaymentConfirmViews
) : ModelBinder {

    var lastCard: CardWallet? = null

    override fun bind(model: Any) {
        val state = model as PayConfirmationState
        val previousCard = lastCard
        // lastCard is updated before the check, so a null card is remembered too and the next card
        // after it always redraws.
        val card = state.card.also { lastCard = it }
        if (card == null || card == previousCard) return
        Logger3.composite.logInfo("Card: $card")

        with(view.binding.cardLayout) {
            holderNameTv.text = card.holder
            numberTv.text = card.mask
            // The amount is kept in hundredths, so a value of 12345 is shown as 123.45 with the
            // currency name.
            balanceTv.text = card.amount.run { formatAmount(value / 100.0, currency.name) }
            // With no logo the icon is cleared.
            val logo = card.logo
            if (logo == null) cardIconIv.setImageDrawable(null) else cardIconIv.setImageResource(logo.toInt())
        }
    }
}
