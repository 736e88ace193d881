package uz.myid.android.sdk

class InstallmentStatusScreen2(
    screen: String
): AnalyticsEvent2(
    constructorImpl = 4,
    destinationName = "inst4_status_view",
    group = "Installment"
) {
    /**
     * The second builder field is always null for this status view event.
     */
    private val analyticsBuilder = InstallmentStatusEventBuilder(screen, null)

    override val eventBuilder: MessageBuilder
        get() = analyticsBuilder

    override fun dispatch(storeFacade: AnalyticsStore) {
        // Sent through dispatchMessage with the "store" and "inst" arguments.
        dispatchMessage(storeFacade, "store", "inst")
    }
}
