/*
 * Callback that resets the installment review stage by sending InstallmentReviewEvent.Reset to the
 * fragment's view model.
 */
package uz.myid.android.sdk

internal class CloseEventCallback(private val viewModel: InstallmentReviewStageFragment) : () -> Unit {
    override fun invoke() {
        viewModel.viewModel.accept(InstallmentReviewEvent.Reset)
    }
}
