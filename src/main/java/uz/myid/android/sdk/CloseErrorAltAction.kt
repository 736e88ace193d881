/*
 * No-argument callback that also sends CloseErrorBottomSheet to the handler.
 */
package uz.myid.android.sdk

class CloseErrorAltAction(
    private val action: (AmountInputEvent) -> Unit,
): () -> Unit {

    override fun invoke() {
        action(AmountInputEvent.CloseErrorBottomSheet)
    }
}
