/*
 * Turns error labels into analytics events and passes each one to the analytics manager;
 * completion tracks nothing.
 */
package uz.myid.android.sdk

internal class AnalyticsEventTracker4(
    private val analyticsManager: AnalyticsManager
) : AnalyticsMessageSink {
    override fun onComplete() {}

    override fun onError(label: Any) {
        // States other than GetStatus map to null, so let is skipped and nothing is tracked.
        when (label as ScreenState4) {
            is ScreenState4.GetStatus -> with(GetStatusScreen.GET_STATUS_VIEW) {
                AnalyticsEventData(value, currentScreen, "All_services", "", null)
            }

            else -> null
        }?.let {
            analyticsManager.track(it)
        }
    }
}
