/*
 * Sends ReloadInfo to the fragment's view model each time it is invoked.
 */
package uz.myid.android.sdk

internal class ReloadAction2(private val presenter: InstallmentReviewStageFragment): () -> Unit {
    override fun invoke() {
        presenter.viewModel.accept(InstallmentReviewEvent.ReloadInfo)
    }

}
