/*
 * A no-argument callback sends LimitsLoaded with the current commission's maxAmount, which it
 * reads from the state each time it runs.
 */
package uz.myid.android.sdk

class LimitsAction(
    private val state: androidx.compose.runtime.State<TransferContractState>,
    private val onEvent: EventForwarder,
) : () -> Unit {

    override fun invoke() {
        // With no current commission, the amount sent is 0L.
        onEvent(
            TransferContractEvent.LimitsLoaded(
            state.value.currentCommissionValue?.maxAmount ?: 0L
        )
        )
    }
}
