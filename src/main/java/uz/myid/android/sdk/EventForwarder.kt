package uz.myid.android.sdk

// Forwards screen events to the view model's accept().
class EventForwarder(
    private val viewModel: TransferContractViewModel,
) : (TransferContractEvent) -> Unit {

    /**
     * Events go straight to accept() with no filtering or reordering.
     */
    override fun invoke(event: TransferContractEvent) {
        viewModel.accept(event)
    }
}
