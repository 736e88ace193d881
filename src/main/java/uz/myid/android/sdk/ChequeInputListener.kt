/*
 * Reacts to card number edits on the host fragment: exactly 16 characters revalidate the card and
 * move focus from the card field to the phone field, and anything else, null included, marks the
 * form invalid.
 */
package uz.myid.android.sdk

class ChequeInputListener(
    private val host: PaymentStrangerCardFragment
) : CardNumberWatcher.Listener {

    override fun onCardNumberChanged(formattedText: String?) {
        if (formattedText != null && formattedText.length == 16) {
            host.updateCardValidity()
            host.binding.etPan.clearFocus()
            host.binding.etPhone.requestFocus()
        } else {
            host.isFormValid.set(false)
        }
    }

    override fun onInputCleared(formattedText: String?) {

    }

}
