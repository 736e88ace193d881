/*
 * Forwards only KeyIndexPair navigation results to the view model as a NavigateWithResult event;
 * every other result is ignored.
 */
package uz.myid.android.sdk

class NavigationResultHandler(
    val viewModel: InstallmentTransferFragment
) : (NavResult) -> Unit {
    override fun invoke(navResult: NavResult) {
        when (navResult) {
            is KeyIndexPair -> {
                viewModel.viewModel.accept(
                    ScreenEvent5.NavigateWithResult(navResult)
                )
            }


            else -> {
                Unit
            }
        }
    }
}
