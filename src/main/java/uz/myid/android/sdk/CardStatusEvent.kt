/*
 * Analytics event for the card status screen; its parameters come from one CardStatusEventParams
 * built at construction.
 */
package uz.myid.android.sdk

class CardStatusEvent(
    entryPoint: String,
    cardName: String
) : AnalyticsEvent2(
    4,
    "status_next_main",
    "Status"
) {
    private val paramsBuilder: CardStatusEventParams = CardStatusEventParams(
        entryPoint,
        cardName
    )
    /**
     * The getter returns the same builder instance on every read.
     */
    override val params: (EventParams) -> Unit get() {
        return paramsBuilder
    }
}
