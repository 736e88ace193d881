/*
 * Shows the given string as an error on the fragment, then clears its loading flag.
 */
package uz.myid.android.sdk

internal class InputSubmitHandler(
    private val viewModel: PaymentSubFragment
) : (String) -> Unit {

    override fun invoke(currentState: String) {
        viewModel.showError(currentState, null, null)
        viewModel.isLoading.value = false
    }
}
