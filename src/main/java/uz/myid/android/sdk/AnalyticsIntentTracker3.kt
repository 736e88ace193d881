/*
 * Turns card-entry screen actions, and each opening of the screen, into AddNewContactEvent
 * analytics events and passes them to the AnalyticsManager. Actions with no matching event are
 * dropped.
 */
package uz.myid.android.sdk

class AnalyticsIntentTracker3(private val analyticsManager: AnalyticsManager) :
    AnalyticsMessageSink {


    override fun trackIntent(intent: Any) {
        // The intent is cast without a check, so anything that is not a CardScreenAction throws
        // ClassCastException. Only three actions map to an event, and every other action gives
        // null.
        var event = when (intent as CardScreenAction) {
            is CardScreenAction.CardNumberEntered -> AddNewContactEvent(AddCardEvent.ADD_CARD_INPUT_CARD_NUMBER)
            CardScreenAction.CardScanClick -> AddNewContactEvent(AddCardEvent.ADD_CARD_BOTTOM_SHEET_SCAN)
            CardScreenAction.ContinueClick -> AddNewContactEvent(AddCardEvent.ADD_CARD_NEXT)
            else -> null
        }
        // Null means the action has no analytics event, so nothing is sent.
        if (event != null) analyticsManager.trackEvent(event)
    }

    override fun trackNewView() {
         // Called once for each new view of the screen. It always sends the same new-view event.
         var event = AddNewContactEvent(AddCardEvent.ADD_CARD_NEW_VIEW)
        analyticsManager.trackEvent(event)
    }
}
