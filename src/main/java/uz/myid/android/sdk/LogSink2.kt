/*
 * AnalyticsMessageSink whose message, action, label and intent handlers each pass the value to the
 * matching ValueUtils require check. onClear does nothing.
 */
package uz.myid.android.sdk

class LogSink2 : AnalyticsMessageSink {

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
