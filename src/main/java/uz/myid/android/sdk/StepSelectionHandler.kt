/*
 * Sends MonthSelected with the chosen month and the current selection. The cast throws unless the
 * state is InstallmentReviewState.
 */
package uz.myid.android.sdk

internal class StepSelectionHandler(
    private val presenter: InstallmentReviewStageFragment
) : (Int) -> Unit {
    override fun invoke(month: Int) {
        val state = presenter.viewModel.state as InstallmentReviewState
        presenter.viewModel.accept(
            InstallmentReviewEvent.MonthSelected(month, state.selection)
        )
    }
}
