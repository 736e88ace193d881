package uz.myid.android.sdk

internal class StatusListener : AnalyticsMessageSink {
    /**
     * Each callback only checks the value's type through its require call; flush does nothing.
     */
    override fun onMessage(value: Any) = value.requireMessage()

    override fun onAction(value: Any) = value.requireAction()

    override fun onLabel(value: Any) = value.requireLabel()

    override fun onIntent(value: Any) = value.requireIntent()

    override fun flush() = Unit
}
