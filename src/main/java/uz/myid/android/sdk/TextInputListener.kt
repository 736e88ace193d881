package uz.myid.android.sdk

/**
 * Does nothing on success; on any error it re-runs the fragment's input validation.
 */
class TextInputListener(
    val targetFragment: AddServiceFragment,
) : StatusCallback {
    override fun onSuccess() = Unit
    override fun onError(text: String) {
        targetFragment.validateInput()
    }
}
