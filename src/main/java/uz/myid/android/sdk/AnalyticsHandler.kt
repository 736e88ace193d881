package uz.myid.android.sdk

/**
 * Watches a store: it is told each intent the store takes, each action and message its executor
 * produces and each label it publishes, and is cleared when the store is disposed. Analytics
 * handlers log the events they care about; the rest do nothing.
 */
interface AnalyticsHandler {
    fun onIntent(intent: Any?) {
        if (intent != null) trackIntent(intent)
    }

    /** An intent that the store was given (called by [onIntent]); [trackNewView] when a screen shows. */
    fun trackIntent(intent: Any) {}

    fun trackNewView() {}

    fun onAction(action: Any?) {}

    fun onMessage(message: Any?) {}

    fun onLabel(label: Any?) {}

    fun onClear() {}

    /** The same calls under the names the observing store (ObservableStore2) gives them. */
    fun onSubscribe() = trackNewView()

    fun onStoreDisposed() = onClear()
}

/** The name under which the screens and their handlers log an event. */
fun AnalyticsManager.logEvent(event: Any) = track(event)
