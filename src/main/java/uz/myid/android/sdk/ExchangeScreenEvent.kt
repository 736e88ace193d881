package uz.myid.android.sdk

/**
 * Exchange-category event; screen_from is stored from currentScreen after each send.
 */
class ExchangeScreenEvent(
    eventName: String, currentScreen: String, withScreenFrom: Boolean = false, val attributes: Map<String, Any>? = null, type: Int = 4
) : AnalyticsEvent2(type, eventName, currentScreen) {

    /** The form the screens build: the event's kind first, then name, screen, attributes and the screen_from flag. */
    constructor(type: Int, eventName: String, currentScreen: String, attributes: Map<String, Any>?, withScreenFrom: Boolean) :
        this(eventName, currentScreen, withScreenFrom, attributes, type)

    /**
     * The builder gets this event so it can read attributes when invoked.
     */
    val attributesAction = ExchangeAttributes(withScreenFrom = withScreenFrom, owner = this)

    override val params: (MessageSink) -> Unit = attributesAction

    override fun track(store: EventStore) {
        with(store.params()) {
            put(EventParam.SCREEN_FROM, currentScreen)
        }
    }
}

/** The exchange screens' name for the same event. */
typealias ExchangeRequest = ExchangeScreenEvent
