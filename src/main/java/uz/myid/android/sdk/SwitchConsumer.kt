/*
 * Implements AnalyticsHandler by passing the message, action, label and intent callbacks straight
 * to the matching HandlerDefaults functions. onClear does nothing.
 */
package uz.myid.android.sdk

class SwitchConsumer(val eventType: Int) : AnalyticsHandler {

    override fun onMessage(o: Any?) {
        HandlerDefaults.message(o)
    }

    override fun onAction(o: Any?) {
        HandlerDefaults.action(o)
    }

    override fun onLabel(o: Any?) {
        HandlerDefaults.label(o)
    }

    override fun onIntent(o: Any?) {
        HandlerDefaults.intent(o)
    }

    override fun onClear() {
    }

}
