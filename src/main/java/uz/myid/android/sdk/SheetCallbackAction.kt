/*
 * A function object that, each time it is invoked, sends OnBlockCard to the wrapped callback.
 */
package uz.myid.android.sdk

class SheetCallbackAction(
    val callback: (CardSettingsAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(CardSettingsAction.OnBlockCard)
    }
}
