package uz.myid.android.sdk

class PaymentsFlowEvent(
    event: AnalyticsEventName,
    private val shouldSendScreenFrom: Boolean,
    private val extraParams: Map<String, Any?>?
) : AnalyticsEvent2(
    event.value,
    event.screen,
    AnalyticsCategory.PAYMENTS_FLOW_EVENT
) {

    /**
     * The name and value arguments appear reversed, with the value passed first.
     */
    private val propertiesBlock: EventPropertiesBuilder.() -> Unit = {
        if (shouldSendScreenFrom) {
            val screenName = "SCREEN_FROM".lowercase()
            setNamedValue(resolveValue(EventParam.SCREEN_FROM), screenName)
        }

        setNamedValue("PAYMENTS_FLOW_EVENT", "event_key")
        extraParams?.entries?.forEach { (key, value) ->
            setNamedValue(value, key)
        }
    }

    override fun properties(): EventPropertiesBuilder.() -> Unit = propertiesBlock

    /**
     * Without screen-from tracking the store is left untouched.
     */
    override fun apply(store: AnalyticsStore) {
        if (!shouldSendScreenFrom) {
            return
        }
        store.params().set(
            EventParam.SCREEN_FROM,
            screen
        )
    }
}
