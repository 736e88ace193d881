/*
 * No-argument callback that sends CloseMonthlyLimitBottomSheet to the wrapped handler.
 */
package uz.myid.android.sdk

class CloseMonthlyLimitAction(
    private val action: (AmountInputEvent) -> Unit,
): () -> Unit {

    override fun invoke() {
        action(AmountInputEvent.CloseMonthlyLimitBottomSheet)
    }
}
