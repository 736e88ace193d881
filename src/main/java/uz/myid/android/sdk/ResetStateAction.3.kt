/*
 * No-argument callback; each call sends OpenMonthlyLimitBottomSheet to the handler.
 */
package uz.myid.android.sdk

class ResetStateAction(
    private val action: (AmountInputEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        action.invoke(AmountInputEvent.OpenMonthlyLimitBottomSheet)
    }
}
