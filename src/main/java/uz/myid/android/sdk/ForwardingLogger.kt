/*
 * Hands each message, action, label and intent to the matching HandlerDefaults function; onClear
 * does nothing.
 */
package uz.myid.android.sdk

class ForwardingLogger : AnalyticsHandler {

    override fun onMessage(message: Any?) = HandlerDefaults.message(message)

    override fun onAction(action: Any?) = HandlerDefaults.action(action)

    override fun onLabel(label: Any?) = HandlerDefaults.label(label)

    override fun onIntent(intent: Any?) = HandlerDefaults.intent(intent)

    override fun onClear() {
    }
}
