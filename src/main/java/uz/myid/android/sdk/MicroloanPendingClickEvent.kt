package uz.myid.android.sdk

/**
 * Analytics event for a pending microloan tap on the main screen; fillParams adds store with the
 * value microloan.
 */
class MicroloanPendingClickEvent() : AnalyticsEvent(
    4,
    event = "microloan_app_pending_on_main_click",
    screenName = "Microloan",
) {
    override fun fillParams(params: EventParams) {
        AnalyticsUtils.putParam(params, "store", "microloan")
    }
}
