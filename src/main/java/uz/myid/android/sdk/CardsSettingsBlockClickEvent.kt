package uz.myid.android.sdk

class CardsSettingsBlockClickEvent(card: String?, flow: String?) : AnalyticsEvent2(
    type = 4,
    title = "cards_settings_block_click",
    screen = "Settings"
) {

    override val params: (MessageSink) -> Unit = { provider ->
        provider.setNamedValue(
            value = provider.getValue(ScreenSource.SCREEN_FROM),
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
