/*
 * Zero-argument function object that, when invoked, reports the SaveDeclineReason action to the
 * wrapped callback.
 */
package uz.myid.android.sdk

internal class ActionCallbackThunk(private val callback: (CreditApprovedFormAction) -> Unit) :
    Lambda(0), Function0<Unit> {
    override fun invoke() {
        callback(CreditApprovedFormAction.SaveDeclineReason)
    }
}
