/*
 * Fills the card-info fragment's requisite view from a CardRequisite and wires its action button
 * to go back.
 */
package uz.myid.android.sdk

import androidx.core.view.isVisible
import uz.gallenex.retail.ui.main.fragments.cards.model.CardRequisite
import uz.anormobile.retail.R

class CardRequisiteBinder(
    private val fragment: CardInfoFragment
) : (CardRequisite?) -> Unit {

    override fun invoke(card: CardRequisite?) {
        // A null card shows the unknown-error message and returns before any view or listener is
        // touched.
        if (card == null) {
            fragment.showError(fragment.getString(R.string.unknown_error_message), null, null)
            return
        }

        with(fragment.binding) {
            // Each row is shown only when its value is non-blank, and its text is set either way.
            containerClientName.isVisible = !card.clientFIO.isNullOrBlank()
            owner.text = card.clientFIO

            containerCardNumber.isVisible = !card.cardNumber.isNullOrBlank()
            cardNumber.text = card.cardNumber

            containerExpiryDate.isVisible = !card.cardExpiryDate.isNullOrBlank()
            // The expiry goes through PanUtils.formatMmYy, and a null expiry stays null.
            expireDate.text = card.cardExpiryDate?.let { PanUtils.formatMmYy(it) }

            containerCvv.isVisible = !card.cardSecurity.isNullOrBlank()
            securityCode.text = card.cardSecurity.orEmpty()
        }

        fragment.binding.btnAction.setOnClickListener {
            fragment.onBackPressed()
        }
    }
}
