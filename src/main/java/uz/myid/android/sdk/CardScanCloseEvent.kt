/*
 * Builds the p2p_card_scan_close_click analytics event for the scan screen, carrying card and
 * screenFrom.
 */
package uz.myid.android.sdk

class CardScanCloseEvent(screenFrom: String, card: String) : AnalyticsEvent2(
    name = "p2p_card_scan_close_click",
    screenName = "scan"
) {
    override val params = CardScanCloseParams(card, screenFrom)

}
