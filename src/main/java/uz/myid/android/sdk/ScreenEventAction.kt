package uz.myid.android.sdk

class ScreenEventAction(
    val viewModel: MyHomeGroupDetailsVM,
) : (ScreenEvent) -> Unit {
    override fun invoke(action: ScreenEvent) {
        // Every screen event, whatever its type, triggers the same payments reload; the event
        // itself is ignored.
        viewModel.intents.accept(PaymentsIntent.LoadPayments)
    }
}
