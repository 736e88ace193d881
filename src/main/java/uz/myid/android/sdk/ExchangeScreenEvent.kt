package uz.myid.android.sdk

/**
 * Exchange-category event; screen_from is stored from currentScreen after each send.
 */
class ExchangeScreenEvent(
    eventName: String, currentScreen: String, withScreenFrom: Boolean = false, val attributes: Map<String, Any>? = null
) : AnalyticsEvent2(eventName, currentScreen, AnalyticsCategory.EXCHANGE_EVENT) {

    /**
     * The builder gets this event so it can read attributes when invoked.
     */
    val attributesAction = ExchangeAttributes(withScreenFrom = withScreenFrom, owner = this)

    override fun paramsBuilder(): (EventParams.() -> Unit) = attributesAction

    override fun updateStore(store: EventStore) {
        with(store.params()) {
            put(EventParam.SCREEN_FROM, currentScreen)
        }
    }
}
