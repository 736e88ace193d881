package uz.myid.android.sdk

/**
 * Share event on the Status screen, carrying entry point and card name.
 */
class StatusNextShareEvent(entryPoint: String, cardName: String) :
    AnalyticsEvent2(
        eventName = "status_next_share",
        currentScreen = "Status"
    ) {

    val attributes = ShareStatusAttributes(entryPoint = entryPoint, cardName = cardName)

    override fun paramsBuilder(): (EventParams.() -> Unit) = attributes

    /**
     * Writes both values under "entry_point" and "card_name" on each send.
     */
    class ShareStatusAttributes(val entryPoint: String, val cardName: String) : (EventParams) -> Unit {
        override fun invoke(dParams: EventParams) {
            val eventParams = dParams
            eventParams.apply {
                setNamedValue(entryPoint, "entry_point")
                setNamedValue(cardName, "card_name")
            }
        }

    }
}
