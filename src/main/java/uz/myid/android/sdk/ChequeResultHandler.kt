package uz.myid.android.sdk

/**
 * The money-send cheque's answer to MainViewModel.chequeResultEvent: the text is shown in a toast.
 */
class ChequeResultHandler(private val fragment: MoneySendChequeFragment) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        (message as? String)?.let { fragment.toast(it) }
    }
}
