/*
 * Zero-argument callback that sends PaymentEvent.Reload to the given PaymentsViewModel.
 */
package uz.myid.android.sdk

class ReloadAction(private val paymentsViewModel: PaymentsViewModel): Function0<Unit> {
    override fun invoke() {
        paymentsViewModel.handleEvent(PaymentEvent.Reload)
    }
}
