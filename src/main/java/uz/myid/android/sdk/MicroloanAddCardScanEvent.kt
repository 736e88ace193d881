/*
 * Microloan card-scan selection analytics event; tracking adds store microloan.
 */
package uz.myid.android.sdk

internal class MicroloanAddCardScanEvent(): AnalyticsEvent2(4, "microloan_add_card_data_scan_select", "Microloan") {
    override fun track(params: EventStore) {
        params.dispatchMessage("store", "microloan")
    }
}
