package uz.myid.android.sdk

/**
 * Each callback passes its argument to a ValueUtils check; onClear does nothing.
 */
class MessageSinkForwarder : AnalyticsMessageSink {
    override fun onMessage(message: Any?) {
        ValueUtils.requireMessage<Any?>(message)
    }

    override fun onAction(action: Any?) {
        ValueUtils.requireAction<Any?>(action)
    }

    override fun onLabel(label: Any?) {
        ValueUtils.requireLabel<Any?>(label)
    }

    override fun onIntent(intent: Any?) {
        ValueUtils.requireIntent<Any?>(intent)
    }

    override fun onClear() {
    }

}
