package uz.myid.android.sdk

// Shows the received error message on the fragment.
class ErrorMessageHandler(private val view: ChangeCodewordFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        // Only the message is shown; both remaining arguments are always null.
        view.showErrorMessage(message)
    }
}
