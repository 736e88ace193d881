/*
 * Turns pre-approved offer reminder events into MainScreenEvent analytics: being shown logs
 * PRE_APPROVED_SHOW, reviewing terms logs PRE_APPROVED_SEND and reminding later logs
 * PRE_APPROVED_LATER.
 */
package uz.myid.android.sdk

class PreApprovedAnalyticsTracker(val analyticsManager: AnalyticsManager) : AnalyticsMessageSink {

    override fun showShown() {
        analyticsManager.track(MainScreenEvent(PreApprovedEventType.PRE_APPROVED_SHOW))
    }

    override fun sendDecision(action: ReminderAction) {
        analyticsManager.track(
            MainScreenEvent(
                when (action) {
                    is ReminderAction.ReviewTerms -> PreApprovedEventType.PRE_APPROVED_SEND
                    is ReminderAction.RemindLater -> PreApprovedEventType.PRE_APPROVED_LATER
                }
            )
        )
    }
}
