package uz.myid.android.sdk

class StatusListener : AnalyticsMessageSink {
    /**
     * Each callback hands the value to the handlers' no-op defaults; clearing does nothing.
     */
    override fun onMessage(value: Any?) = HandlerDefaults.message(value)

    override fun onAction(value: Any?) = HandlerDefaults.action(value)

    override fun onLabel(value: Any?) = HandlerDefaults.label(value)

    override fun onIntent(value: Any?) = HandlerDefaults.intent(value)

    override fun onClear() = Unit
}
