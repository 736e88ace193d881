/*
 * Implements the analytics sink by passing each action, message, intent and label to its matching
 * ValueUtils check; onClear does nothing.
 */
package uz.myid.android.sdk

class LoggerDelegate : AnalyticsMessageSink {
    override fun onAction(action: Any?) {
        ValueUtils.requireAction<Any?>(action)
    }

    override fun onMessage(message: Any?) {
        ValueUtils.requireMessage<Any?>(message)
    }

    override fun onIntent(intent: Any?) {
        ValueUtils.requireIntent<Any?>(intent)
    }

    override fun onLabel(label: Any?) {
        ValueUtils.requireLabel<Any?>(label);
    }

    override fun onClear() {
    }
}
