/*
 * Fills the add-card form from a scan result. The card number is always set. Setting the expiry,
 * moving focus to the owner field and refreshing the submit state happen only when an expiry came
 * back.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.AddCardFragment.Companion.updateSubmitState

class CardDataListener(
    private val fragment: AddCardFragment,
) : CardScanDialogFragment.CardScanListener {

    override fun onCardScanned(cardNumber: String, expDate: String?) {
        fragment.binding.etCardNumber.setText(cardNumber)
        expDate?.let {
            try {
                fragment.binding.editTextCardExpiry.setText(it)
            } catch (e: Exception) {
                AppLogger.logError(e.message)
            }
            fragment.binding.etOwner.requestFocus()
            fragment.updateSubmitState()
        }
    }
}
