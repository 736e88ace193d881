package uz.myid.android.sdk

/**
 * One of the user's deposits tapped on the home screen, with the deposit's name.
 */
class TakenDepositClickEvent(depositName: String) : AnalyticsEvent2(
    name = "taken_deposit_click",
    screenName = "Main",
) {
    override val params: (MessageSink) -> Unit = { sink -> sink.setNamedValue(depositName, "deposit_name") }
}
