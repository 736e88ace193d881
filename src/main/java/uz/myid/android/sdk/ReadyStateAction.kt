/*
 * No-argument action that sends StatusEvent.Ready to the payments view model each time it is
 * invoked.
 */
package uz.myid.android.sdk

internal class ReadyStateAction(
    private val viewModel: PaymentsViewModel2
) : Lambda(0), Function0<Unit> {

    override fun invoke() {
        val state = StatusEvent.Ready
        viewModel.handleEvent(state)
    }
}
