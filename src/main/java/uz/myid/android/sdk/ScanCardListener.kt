package uz.myid.android.sdk

/**
 * The money-send screen's card scan: a scanned card number goes into the screen's card field (the
 * card input's etPhone), while the screen is shown.
 */
internal class ScanCardListener(
    private val fragment: InputCardFragment,
    private val binding: ScanCardBinding,
) : CardScanDialogFragment.CardScanListener {
    override fun onCardScanned(cardNumber: String, expiry: String?) {
        if (!fragment.isAdded) return
        binding.cardInputContainer.etPhone.setText(cardNumber)
    }
}

/** The card scan sheet's listener, under the name the money-send screen sets it. */
internal var CardScanDialogFragment.scanCardListener: CardScanDialogFragment.CardScanListener?
    get() = listener
    set(value) {
        listener = value
    }
