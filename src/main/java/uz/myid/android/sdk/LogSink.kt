/*
 * Message sink that passes each received value to the matching ValueUtils check and ignores clear
 * calls.
 */
package uz.myid.android.sdk

class LogSink : AnalyticsMessageSink {
    override fun onMessage(value: Any?) {
        ValueUtils.requireMessage<Any?>(value)
    }

    override fun onAction(value: Any?) {
        ValueUtils.requireAction<Any?>(value)
    }

    override fun onLabel(value: Any?) {
        ValueUtils.requireLabel<Any?>(value)
    }

    override fun onIntent(value: Any?) {
        ValueUtils.requireIntent<Any?>(value)
    }

    override fun onClear() {}
}
