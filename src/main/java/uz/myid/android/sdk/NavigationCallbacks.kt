/*
 * Implements the handler for PaymentsAction2 with no behaviour of its own. Pause, resume and stop
 * defer to the interface defaults, and new intents and destroy are ignored.
 */
package uz.myid.android.sdk

internal class NavigationCallbacks : AnalyticsHandler<PaymentsAction2> {
    override fun onPause(owner: Any?) {
        super.onPause(owner)
    }

    override fun onNewIntent(intent: PaymentsAction2) {
    }

    override fun onResume(owner: Any?) {
        super.onResume(owner)
    }

    override fun onStop(owner: Any?) {
        super.onStop(owner)
    }

    override fun onDestroy() {
    }
}
