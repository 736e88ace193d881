package uz.myid.android.sdk

/**
 * Sends the loading action and dismisses the screen
 */
internal class ScreenDismissLambda constructor(
    private val viewModel: ScreenViewModel
) : Function0<Unit> {
    /**
     * The loading action is sent before dismiss is called.
     */
    public override fun invoke() {
        viewModel.run {
            eventConsumer().accept(RateFormAction.Loading())
            dismiss()
        }
    }
}
