/*
 * No-argument callback that also sends OpenMonthlyLimitBottomSheet to the handler.
 */
package uz.myid.android.sdk

class ResetStateAltAction(
    private val action: (AmountInputEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        action.invoke(AmountInputEvent.OpenMonthlyLimitBottomSheet)
    }
}
