package uz.myid.android.sdk

/**
 * Every log call only runs a ValueUtils check on its argument; nothing is buffered, so flush has
 * nothing to do.
 */
class LoggerDelegate : AnalyticsMessageSink {
    override fun logError(action: Any) {
        ValueUtils.requireAction(action)
    }

    override fun logInfo(message: Any) {
        ValueUtils.requireMessage(message)
    }

    override fun logVerbose(intent: Any) {
        ValueUtils.requireIntent(intent)
    }

    override fun logWarning(label: Any) {
        ValueUtils.requireLabel(label);
    }

    override fun flush() {
    }
}
