/*
 * Each of the four callbacks passes its argument to the matching ValueUtils.require call and
 * discards the result; onClear does nothing.
 */
package uz.myid.android.sdk

class ObjectEventHandler : AnalyticsHandler {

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
