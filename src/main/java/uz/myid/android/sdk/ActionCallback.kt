/*
 * Adapts the no-argument function type by always sending CardSettingsAction.OnCloseCard to the
 * wrapped callback.
 */
package uz.myid.android.sdk

class ActionCallback(
    private val callback: (CardSettingsAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(CardSettingsAction.OnCloseCard)
    }
}
