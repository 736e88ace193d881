package uz.myid.android.sdk

/**
 * Each callback only hands the value to its ValueUtils check; flush has nothing buffered to write.
 */
class LogSink : AnalyticsMessageSink {
    override fun onMessage(value: Any?) {
        ValueUtils.requireMessage(value)
    }

    override fun onAction(value: Any?) {
        ValueUtils.requireAction(value)
    }

    override fun onLabel(value: Any?) {
        ValueUtils.requireLabel(value)
    }

    override fun onIntent(value: Any?) {
        ValueUtils.requireIntent(value)
    }

    override fun flush() {}
}
