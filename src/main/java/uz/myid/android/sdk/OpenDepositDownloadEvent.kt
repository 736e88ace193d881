/*
 * Analytics event for the download click on the deposit-opened success screen, carrying the
 * deposit name as its parameter.
 */
package uz.myid.android.sdk

class OpenDepositDownloadEvent(depositName: String) : AnalyticsEvent2(4,"open_deposit_success_download_click", "Deposit") {

    val analyticsParams = DepositEventParams(
        depositName = depositName
    )

    override val params: (EventParams) -> Unit get() = analyticsParams

    override fun track(store: EventStore) {
        // Tracking dispatches to the given store with two fixed string arguments.
        dispatchMessage(
            store
            , "store"
            , "open_deposit_success"
        )
    }
}
