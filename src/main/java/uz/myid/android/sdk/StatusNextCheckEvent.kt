/*
 * Analytics event for the status screen's next check, carrying the entry point and the card name.
 */
package uz.myid.android.sdk

class StatusNextCheckEvent(
    entryPoint: String,
    cardName: String,
) : AnalyticsEvent2(
    type = 4,
    name = "status_next_check",
    screenName = "Status",
) {
    /**
     * The constructor values are captured here and written under the entry_point and card_name
     * keys.
     */
    override val params: (EventParams.() -> Unit) = {
        setNamedValue(entryPoint, "entry_point")
        setNamedValue(cardName, "card_name")
    }
}
