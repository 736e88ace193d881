package uz.myid.android.sdk

// Forwards screen events to the view model's accept().
class EventForwarder(
    private val viewModel: TransferContractViewModel,
) : (TransferContractEvent) -> Unit {

    /** The function reference form of the screen's call (arity, receiver, owner, name, signature, flags). */
    constructor(arity: Int, viewModel: TransferContractViewModel, owner: Class<*>, name: String, signature: String, flags: Int) : this(viewModel)

    /**
     * Events go straight to accept() with no filtering or reordering.
     */
    override fun invoke(event: TransferContractEvent) {
        viewModel.accept(event)
    }
}
