/*
 * Adapts the event forwarder into a no-argument callback that sends Dismiss.
 */
package uz.myid.android.sdk

class DismissAction(
    private val onEvent: EventForwarder
) : () -> Unit {

    override fun invoke() {

        onEvent(TransferContractEvent.Dismiss)
    }
}
