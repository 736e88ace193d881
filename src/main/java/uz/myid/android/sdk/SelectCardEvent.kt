/*
 * Analytics event for choosing a card, whose parameter setter adds the card and the screen it came
 * from as named values.
 */
package uz.myid.android.sdk

internal class SelectCardEvent(screenFrom: String, card: String) : AnalyticsEvent2(
    4,
    "p2p_mine_show",
    "select card"
) {
    private val handler = ParamsSetter(screenFrom = screenFrom, card = card)

    override val params: (EventParams) -> Unit get() = handler

    /**
     * Takes card before screenFrom, so callers pass both by name to keep them from being swapped.
     */
    private class ParamsSetter(
        private val card: String,
        private val screenFrom: String,
    ) : (EventParams) -> Unit {
        override fun invoke(eventParams: EventParams) {
            eventParams.setNamedValue(card, "card")
            eventParams.setNamedValue(screenFrom, "screen_from")
        }
    }
}
