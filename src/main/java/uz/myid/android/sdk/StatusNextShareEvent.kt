/*
 * An analytics event with fixed name "status_next_share" and screen "Status". Its params callback
 * writes the entry point under "entry_point" and the card name under "card_name".
 */
package uz.myid.android.sdk

class StatusNextShareEvent(entryPoint: String, cardName: String) :
    AnalyticsEvent2(
        name = "status_next_share",
        screenName = "Status"
    ) {

    val attributes = ShareStatusAttributes(entryPoint = entryPoint, cardName = cardName)

    override val params: (EventParams.() -> Unit) get() = attributes

    class ShareStatusAttributes(val entryPoint: String, val cardName: String) : (EventParams) -> Unit {
        override fun invoke(dParams: EventParams) {
            val eventParams = dParams
            eventParams.apply {
                // setNamedValue takes the value first and the key second.
                setNamedValue(entryPoint, "entry_point")
                setNamedValue(cardName, "card_name")
            }
        }

    }
}
