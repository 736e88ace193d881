/*
 * Builds the cards_settings_tuneup_click event with the stored screen source, the flow and the
 * card; a null card is sent as IS NULL.
 */
package uz.myid.android.sdk

class CardSettingsTuneupEvent(
    card: String?,
    flow: String?
) : AnalyticsEvent2(4, "cards_settings_tuneup_click", "Settings") {
    override val params: AnalyticsEventParams = {
        putParam(storedParam(ScreenSource.SCREEN_FROM), "screen_from")
        putParam(flow, "flow")
        putParam(card ?: "IS NULL", "card")
    }
}
