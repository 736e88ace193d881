package uz.myid.android.sdk

/**
 * Each callback passes its argument to a ValueUtils check; onFinish does nothing.
 */
class MessageSinkForwarder : AnalyticsMessageSink {
    override fun onFirst(message: Any) {
        ValueUtils.requireMessage(message)
    }

    override fun onSecond(action: Any) {
        ValueUtils.requireAction(action)
    }

    override fun onThird(label: Any) {
        ValueUtils.requireLabel(label)
    }

    override fun onFourth(intent: Any) {
        ValueUtils.requireIntent(intent)
    }

    override fun onFinish() {
    }

}
