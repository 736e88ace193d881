/*
 * Answers any ScreenEvent by sending PaymentsIntent.LoadPayments to the view model, ignoring the
 * event's contents.
 */
package uz.myid.android.sdk

internal class ScreenEventAction(
    val viewModel: MyHomeGroupDetailsViewModel,
) : (ScreenEvent) -> Unit {
    override fun invoke(action: ScreenEvent) {
        viewModel.accept(PaymentsIntent.LoadPayments)
    }
}
