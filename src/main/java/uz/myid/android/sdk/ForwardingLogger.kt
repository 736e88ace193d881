package uz.myid.android.sdk

class ForwardingLogger : AnalyticsHandler {

    /**
     * Each log level forwards to its own require helper, and flush does nothing.
     */
    override fun logDebug(message: Any) = requireMessage(message)

    override fun logInfo(action: Any) = requireAction(action)

    override fun logError(label: Any) = requireLabel(label)

    override fun logVerbose(intent: Any) = requireIntent(intent)

    override fun flush() {
    }
}
