package uz.myid.android.sdk

class CardDataListener(
    private val fragment: AddCardFragment,
) : CardScanDialogFragment.CardScanListener {

    /**
     * The card number is always filled in; focus moves and the state refresh runs only when an
     * expiry date was scanned.
     */
    override fun onCardScanned(cardNumber: String, expDate: String?) {
        fragment.binding.cardNumberInput.setText(cardNumber)
        expDate?.let {
            // A failure to set the expiry text is logged and skipped, and focus and state update
            // still happen.
            try {
                fragment.binding.expiryDateInput.setText(it)
            } catch (e: Exception) {
                AppLogger.logError(e.message)
            }
            fragment.binding.cardNameInput.requestFocus()
            fragment.updateCardState()
        }
    }
}
