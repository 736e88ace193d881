/*
 * Turns credit review screen actions into analytics events and sends each one through the injected
 * AnalyticsManager. trackScreen logs a screen event, and handleIntent logs at most one event per
 * action.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.CreditReviewAnalyticsHandler as AnalyticsHandler

class AnalyticsIntentHandler2(
    private val analyticsManager: AnalyticsManager
) : AnalyticsHandler<CreditReviewAction> {

    override fun trackScreen() {
        val event = TrackScreenEvent()
        analyticsManager.logEvent(event)
    }

    override fun handleIntent(intent: CreditReviewAction) {
        // ButtonClick is matched by type, so any payload it carries logs the same event. Actions
        // with no branch fall to else and log nothing.
        when (intent) {
            is CreditReviewAction.ButtonClick -> analyticsManager.logEvent(MicroloanPendingClickEvent())
            CreditReviewAction.OnStepperBottomSheetOpened -> analyticsManager.logEvent(
                StepperBottomSheetOpenedEvent()
            )

            CreditReviewAction.HomeButtonClick -> analyticsManager.logEvent(HomeButtonClickEvent())
            else -> Unit
        }
    }
}
