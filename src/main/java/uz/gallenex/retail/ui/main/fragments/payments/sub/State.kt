package uz.gallenex.retail.ui.main.fragments.payments.sub

/** A cheque request's state as the cheque screen renders it: sent, failed (with the text to show), answered, or settled without a result. */
sealed class State<out T> {
    object InProgress : State<Nothing>()
    class Error(val message: String) : State<Nothing>()
    class Success<out T>(val data: T) : State<T>()
    /** The request ended without a result (its error went to the view model's error message). */
    object Idle : State<Nothing>()
}
