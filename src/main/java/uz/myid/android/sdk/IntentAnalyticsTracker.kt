/*
 * Analytics sink that logs an event only for the review-stage bottom-sheet click intent. Messages,
 * actions and labels are passed to require checks, and clear does nothing.
 */
package uz.myid.android.sdk

class IntentAnalyticsTracker(
    val analyticsManager: AnalyticsManager
) : AnalyticsMessageSink {
    override fun onMessage(message: Any?) {
        requireMessage(message)
    }

    override fun onAction(action: Any?) {
        requireAction(action)
    }


    override fun onLabel(label: Any?) {
        requireLabel(label)
    }

    override fun onClear() {
        // no-op
    }


    override fun onIntent(intent: Any?) {
        // The cast throws for null or any value that is not a ReviewStageIntent, and every other
        // intent is ignored.
        when (intent as ReviewStageIntent) {
            ReviewStageIntent.ReviewStageBottomSheetClick -> {
                analyticsManager.logEvent(ReviewStageBottomSheetClickEvent())
            }
            else -> {}
        }
    }
}
