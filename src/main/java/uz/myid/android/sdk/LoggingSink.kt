package uz.myid.android.sdk

class LoggingSink : AnalyticsMessageSink {
    override fun onMessage(message: Any?) {
        ValueUtils.requireMessage(message)
    }
    override fun onAction(action: Any?) {
        ValueUtils.requireAction(action)
    }
    override fun onLabel(label: Any?) {
        ValueUtils.requireLabel(label)
    }
    override fun onIntent(intent: Any?) {
        ValueUtils.requireIntent(intent)
    }
    override fun onInit() {}
}
