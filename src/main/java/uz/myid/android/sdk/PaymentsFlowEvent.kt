/*
 * Analytics event for the payments flow. Its params block writes PAYMENTS_FLOW_EVENT under
 * event_key, optionally a resolved screen_from value, and then every extra parameter into a
 * MessageSink. track puts the current screen into the store only when screen-from sending is
 * enabled.
 */
package uz.myid.android.sdk

class PaymentsFlowEvent(
    event: AnalyticsEventName,
    private val shouldSendScreenFrom: Boolean,
    private val extraParams: Map<String, Any?>?
) : AnalyticsEvent2(
    event.value,
    event.screen,
) {

    private val propertiesBlock: MessageSink.() -> Unit = {
        if (shouldSendScreenFrom) {
            val screenName = "SCREEN_FROM".lowercase()
            setNamedValue(resolveValue(EventParam.SCREEN_FROM), screenName)
        }

        setNamedValue("PAYMENTS_FLOW_EVENT", "event_key")
        extraParams?.entries?.forEach { (key, value) ->
            setNamedValue(value, key)
        }
    }

    override val params: (MessageSink) -> Unit = propertiesBlock

    override fun track(store: AnalyticsStore) {
        if (!shouldSendScreenFrom) {
            return
        }
        store.params().put(
            EventParam.SCREEN_FROM,
            currentScreen
        )
    }
}
