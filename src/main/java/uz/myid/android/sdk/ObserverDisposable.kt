/*
 * On action, removes the key of the observer's current entry from the state's items. With no entry
 * or key, nothing happens.
 */
package uz.myid.android.sdk

class ObserverDisposable(
    private val initialCallback: ComposeState,
    private val snapshotStateObserver: ComposeState.State,
) : ActionCallback {

    override fun onAction() {
        val current = snapshotStateObserver.entry.value?.key
        if (current != null) {
            initialCallback.items.remove(current)
        }
    }
}
