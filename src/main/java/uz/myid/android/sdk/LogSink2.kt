package uz.myid.android.sdk

class LogSink2 : AnalyticsMessageSink {

    /**
     * Each level only checks its value's type and records nothing.
     */
    override fun logInfo(value: Any?) {
        value.requireMessage()
    }

    override fun logWarning(value: Any?) {
        value.requireAction()
    }

    override fun logError(value: Any?) {
        value.requireLabel()
    }

    override fun logDebug(value: Any?) {
        value.requireIntent()
    }

    /**
     * Nothing is buffered, so flushing has nothing to do.
     */
    override fun flush() {}
}
