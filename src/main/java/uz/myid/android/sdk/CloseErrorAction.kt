/*
 * No-argument callback that sends CloseErrorBottomSheet to the wrapped handler.
 */
package uz.myid.android.sdk

class CloseErrorAction(
    private val action: (AmountInputEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        action.invoke(AmountInputEvent.CloseErrorBottomSheet)
    }
}
