/*
 * Forwards a single call to ScreenViewModel as a LoadCreditStatus event.
 */
package uz.myid.android.sdk

class ScreenEventAction2(
    private val viewModel: ScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.events.accept(RateFormAction.LoadCreditStatus)
    }
}
