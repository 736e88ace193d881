/*
 * Turns home-screen store traffic into analytics events for the injected AnalyticsManager. Each
 * intent, action and label is cast to its screen type and matched against a fixed table, and every
 * match is tracked. Intents and labels may yield a legacy AnalyticsEvent and then a factory-built
 * event, tracked in that order. Unmatched values yield nothing, and messages are only checked for
 * being non-null.
 */
package uz.myid.android.sdk

class AnalyticsTracker constructor(
    private val analyticsManager: AnalyticsManager
) : AnalyticsMessageSink {

    override fun onMessage(value: Any?) {
        value.requireMessage()
    }

    override fun onIntent(value: Any?) {
        // The cast throws for null or for any value that is not a MyHomeEvent, so only this
        // screen's intents may be fed here.
        val event = (value as MyHomeEvent)
        // Only the screen start and the add-payment click have a legacy event, and both also get a
        // factory event below, so each is tracked twice.
        val eventData = when (event) {
            MyHomeEvent.OnStartScreen -> AnalyticsEvent(AnalyticsEventType.VIEW, null)
            MyHomeEvent.OnAddPaymentClick -> AnalyticsEvent(AnalyticsEventType.ADD_PAYMENT_CLICK, null)
            else -> null
        }
        eventData?.let {
            analyticsManager.track(it)
        }

        val clickEvent = when (event) {
            // The screen view is the only event created with isOnce = true; every other factory
            // event takes the default.
            MyHomeEvent.OnStartScreen -> AnalyticsEventFactory.createEvent(AnalyticsEventType.NEWHOME_VIEW.value, isOnce = true)
            is MyHomeEvent.OnPaymentItemClick -> AnalyticsEventFactory.createEvent(AnalyticsEventType.NEWHOME_BUTTON_SAVED.value)
            is MyHomeEvent.BooleanEvent -> if (event.value) AnalyticsEventFactory.createEvent(AnalyticsEventType.NEWHOME_INPUT_NAME.value) else null
            MyHomeEvent.OnAddPaymentClick -> AnalyticsEventFactory.createEvent(AnalyticsEventType.NEWHOME_NEXT_HOMECAT.value)
            MyHomeEvent.OnConfirmExitScreen -> AnalyticsEventFactory.createEvent(AnalyticsEventType.NEWHOME_BOTTOMSHEET_EXIT.value)
            MyHomeEvent.OnConfirmationDialogCancel -> AnalyticsEventFactory.createEvent(AnalyticsEventType.NEWHOME_BOTTOMSHEET_CANCEL.value)
            MyHomeEvent.OnBackClick -> AnalyticsEventFactory.createEvent(AnalyticsEventType.NEWHOME_BACK.value)
            MyHomeEvent.OnCreateHomeClick -> AnalyticsEventFactory.createEvent(AnalyticsEventType.NEWHOME_NEXT_HOME.value)
            else -> null
        }
        clickEvent?.let {
            analyticsManager.track(it)
        }
    }

    override fun onAction(value: Any?) {
        val action = (value as MyHomeAction)
        val eventData = when (action) {
            is MyHomeAction.SavedClick -> AnalyticsEvent(AnalyticsEventType.SAVED_CLICK, null)
            // A failed and an errored creation are reported alike, as CREATE_CLICK with the FAIL
            // status. The SUCCESS case of the same event comes from the NavigateToGroupDetails
            // label in onLabel.
            MyHomeAction.CreateFailed -> AnalyticsEvent(AnalyticsEventType.CREATE_CLICK, mapOf("status" to ResultStatus.FAIL.value))
            MyHomeAction.CreateError -> AnalyticsEvent(AnalyticsEventType.CREATE_CLICK, mapOf("status" to ResultStatus.FAIL.value))
            else -> null
        }
        eventData?.let {
            analyticsManager.track(it)
        }
    }

    override fun onLabel(value: Any?) {
        // The cast rule is the same as for intents. Here ExitScreen yields only a legacy event and
        // ShowConfirmExitMessage only a factory one.
        val label = (value as ScreenEffect2)
        val eventData = when (label) {
            ScreenEffect2.ExitScreen -> AnalyticsEvent(AnalyticsEventType.BACK_CLICK, null)
            is ScreenEffect2.NavigateToGroupDetails -> AnalyticsEvent(AnalyticsEventType.CREATE_CLICK, mapOf("status" to ResultStatus.SUCCESS.value))
            else -> null
        }
        eventData?.let {
            analyticsManager.track(it)
        }

        val clickEvent = when (label) {
            is ScreenEffect2.ShowConfirmExitMessage -> AnalyticsEventFactory.createEvent(AnalyticsEventType.NEWHOME_BOTTOMSHEET_EXITWARN.value)
            else -> null
        }
        clickEvent?.let {
            analyticsManager.track(it)
        }
    }

    override fun onClear() {
    }

    /** Sends a screen's analytics event straight to the app's tracker. */
    fun track(event: Any) = analyticsManager.track(event)
}

/** The tracker reports no store message: one that reaches it must at least be there. */
private fun Any?.requireMessage() {
    requireNotNull(this) { "A store message was expected" }
}
