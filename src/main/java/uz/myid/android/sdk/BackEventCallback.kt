package uz.myid.android.sdk

/**
 * Handles the start of a back gesture: cancels the callback still in progress, if any,
 * makes the last enabled callback the one in progress and hands it the event.
 */
private class BackEventCallback(private val owner: BackCallbackDispatcher) : (BackEventCompat) -> Unit {
    override fun invoke(backEvent: BackEventCompat) {
        // The callback is picked before the cancel so the choice does not depend on cancel side
        // effects.
        val callback = owner.callbacks.lastOrNull { it.enabled }
        // Only one callback may be in progress; the old one is cancelled before replacing it.
        if (owner.inProgressCallback != null) {
            owner.onBackCancelled()
        }
        owner.inProgressCallback = callback
        callback?.handleOnBackStarted(backEvent)
    }
}
