/*
 * Wraps an action callback as a no-argument function that sends CardScanClick.
 */
package uz.myid.android.sdk

class CallbackInvoker(
    private val callback: (CardScreenAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(CardScreenAction.CardScanClick)
    }
}
