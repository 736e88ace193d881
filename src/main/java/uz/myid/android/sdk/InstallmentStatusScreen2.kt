/*
 * Installment status-view analytics event whose params are a StatusAction over screen and null;
 * track dispatches it with "store" and "inst".
 */
package uz.myid.android.sdk

class InstallmentStatusScreen2(
    screen: String
): AnalyticsEvent2(
    type = 4,
    name = "inst4_status_view",
    screenName = "Installment"
) {
    private val analyticsBuilder = StatusAction(screen, null)

    override val params: (MessageSink) -> Unit
        get() = analyticsBuilder

    override fun track(storeFacade: AnalyticsStore) {
        dispatchMessage(storeFacade, "store", "inst")
    }
}
