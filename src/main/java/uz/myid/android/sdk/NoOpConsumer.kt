/*
 * Action callback that ignores every PaymentsScreenAction it receives.
 */
package uz.myid.android.sdk

internal object NoOpConsumer : Function1<PaymentsScreenAction, Unit> {
    override fun invoke(action: PaymentsScreenAction) {
        // No-op
    }
}
