/*
 * Forwards navigation results to the host fragment's view model as ScreenEvent5 events. A
 * CardWrapper travels inside OnCardSelected, the two other known types become payload-free events,
 * and any other result is ignored.
 */
package uz.myid.android.sdk

class NavResultHandler4(private val host: InstallmentTransferFragment) :
    (NavResult) -> Unit {
    override fun invoke(navResult: NavResult) {
        when {
            navResult is CardWrapper -> host.viewModel.accept(
                ScreenEvent5.OnCardSelected(
                    navResult
                )
            )

            navResult is SelectCardResultData -> host.viewModel.accept(ScreenEvent5.OnSelectCardResult)
            navResult is AddNewCardNavResult -> host.viewModel.accept(ScreenEvent5.OnAddNewCard)
        }
    }
}
