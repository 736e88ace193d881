/*
 * Callback that passes an error message string to the ChangeCodewordFragment's showErrorMessage.
 */
package uz.myid.android.sdk

class ErrorMessageHandler2(val viewModel: ChangeCodewordFragment) : Lambda(1), Function1<String, Unit> {
    override fun invoke(errorMessage: String) {
        val currentMessage = BaseMainFragment.currentMessage
        viewModel.showErrorMessage(errorMessage)
    }
}
