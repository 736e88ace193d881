/*
 * On invoke, sends ReviewTerms to the dialog's action consumer, dismisses the dialog, runs
 * onDismiss if it is set, and then posts PreApprovedKey.
 */
package uz.myid.android.sdk

import kotlin.Unit

class PreApprovedDismissAction(private val dialog: CreditDialog) : Function0<Unit> {
    override fun invoke() {
        (dialog.actionRelay.get() as ActionConsumer).accept(OrderAction.ReviewTerms)
        dialog.dismiss()
        val onDismissCallback = dialog.onDismiss
        onDismissCallback?.invoke()
        dialog.viewModel.resultBus().post("credit_pre_approved_key", PreApprovedKey)
    }
}
