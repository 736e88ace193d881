/*
 * Analytics event named cards_settings_block_click for the Settings screen, with type 4, that
 * reports screen_from, flow and card parameters.
 */
package uz.myid.android.sdk

class CardsSettingsBlockClickEvent(card: String?, flow: String?) : AnalyticsEvent2(
    type = 4,
    name = "cards_settings_block_click",
    screenName = "Settings"
) {

    /**
     * When invoked, writes three named values into the sink. screen_from is looked up through the
     * sink itself. A null card is sent as the literal IS NULL, while a null flow is passed on
     * unchanged.
     */
    override val params: (MessageSink) -> Unit = { provider ->
        provider.setNamedValue(
            value = provider.resolveValue(ScreenSource.SCREEN_FROM),
            name = "screen_from"
        )
        provider.setNamedValue(
            value = flow,
            name = "flow"
        )
        provider.setNamedValue(
            value = card ?: "IS NULL",
            name = "card"
        )
    }
}
