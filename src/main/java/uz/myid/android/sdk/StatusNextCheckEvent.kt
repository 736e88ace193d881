package uz.myid.android.sdk

/**
 * Event sent when the user moves on from the status check, with the entry point and card name.
 */
class StatusNextCheckEvent(
    entryPoint: String,
    cardName: String,
) : AnalyticsEvent2(
    type = 4,
    name = "status_next_check",
    screenName = "Status",
) {
    override val block: (EventParams.() -> Unit) = {
        param(entryPoint, "entry_point")
        param(cardName, "card_name")
    }
}
