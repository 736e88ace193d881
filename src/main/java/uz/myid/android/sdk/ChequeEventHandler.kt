package uz.myid.android.sdk

/**
 * The money-send cheque's answer to MainViewModel.chequeEvent: it stores its picture again, with
 * the share flag when the event is true. A null event (nothing asked) does nothing.
 */
class ChequeEventHandler(private val fragment: MoneySendChequeFragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        (event as? Boolean)?.let(fragment::saveChequeImage)
    }
}
