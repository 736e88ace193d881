/*
 * Turns rate form actions into analytics events sent through the shared manager. The default
 * screen reports a success rate event, while Loading and ContentsLoaded each report their own
 * event (the latter carries its services). Every other action reports nothing.
 */
package uz.myid.android.sdk

public class AnalyticsIntentHandler3(
    private val analyticsManager: AnalyticsManager
) : AnalyticsHandler<RateFormAction> {

    override fun trackDefaultScreen() {
        analyticsManager.trackAnalyticsEvent(MicroloanSuccessRateEvent())
    }

    override fun handleIntent(intent: RateFormAction) {
        when (intent) {
            is RateFormAction.Loading -> analyticsManager.trackAnalyticsEvent(MicroloanSuccessRateTracker())
            is RateFormAction.ContentsLoaded -> analyticsManager.trackAnalyticsEvent(SelectedServicesEvent(intent.services))
            else -> {}
        }
    }
}
