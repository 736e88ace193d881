/*
 * Callable that submits ResetState to the view model on every invocation.
 */
package uz.myid.android.sdk

class ResetStateAction3(
    private val viewModel: PaymentsViewModel2,
) : () -> Unit {
    override fun invoke() {
        viewModel.submit(PaymentsUiEvent.ResetState)
    }
}
