package uz.myid.android.sdk

import android.os.MessageQueue

/**
 * Idle handler that requests focus on the input view and resets the store's
 * focus controller once the main-looper queue has drained. Returning false
 * removes the handler after its first run.
 */
class FocusIdleHandler(
    val container: InputBinding,
    val fragment: InputHostFragment,
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        container.input.requestFocus()
        // Runs after focus is requested, so the controller reset comes after the focus change.
        fragment.store.value.controller.reset()
        // Returning false runs this handler once only.
        return false
    }
}
