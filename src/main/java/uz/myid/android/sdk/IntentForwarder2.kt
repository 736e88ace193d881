package uz.myid.android.sdk

// Lambda that forwards intents to the host's view model
class IntentForwarder2(
    private val host: MyHomeGroupDetailsFragment,
) : Function1<PaymentsIntent, Unit> {
    /**
     * Passes each intent straight to the host's view model, with no filtering.
     */
    override fun invoke(intent: PaymentsIntent) {
        host.viewModel.accept(intent)
    }
}
