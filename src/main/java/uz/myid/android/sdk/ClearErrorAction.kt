/*
 * A callable that clears the view model's error message, refreshes its state and always returns
 * true.
 */
package uz.myid.android.sdk

class ClearErrorAction(
    private val viewModel: TextFieldViewModel,
) : () -> Boolean {
    override fun invoke(): Boolean {
        with(viewModel) {
            errorMessage = null
            updateState()
        }
        return true
    }
}
