/*
 * Callback that sends the installment detail info click action to the given handler.
 */
package uz.myid.android.sdk

internal class ClickCallback2(private val onConfirm: (CardSettingsAction) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onConfirm.invoke(CardSettingsAction.InstallmentDetailInfoClick)
    }
}
