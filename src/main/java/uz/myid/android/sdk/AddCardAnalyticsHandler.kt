/*
 * Turns add-card labels and intents into analytics events. A CardResult label logs
 * CardResultEvent. New and Card intents each log a bottom-sheet action, and Card then also logs
 * AddCardSheetShownEvent. Any other intent logs nothing.
 */
package uz.myid.android.sdk

class AddCardAnalyticsHandler(val analyticsManager: AnalyticsManager) :
    AnalyticsMessageSink<AddCardIntent, CardLabel> {

    override fun onLabel(label: CardLabel) {
        when (label) {
            is CardLabel.CardResult -> analyticsManager.logEvent(CardResultEvent())
        }
    }

    override fun onIntent(intent: AddCardIntent) {
        val event = when (intent) {
            AddCardIntent.New -> AnalyticsEventWrapper(AddCardSheetAction.ADD_CARD_BOTTOM_SHEET_NEW_CARD)
            is AddCardIntent.Card -> AnalyticsEventWrapper(AddCardSheetAction.ADD_CARD_BOTTOM_SHEET_CARD)
            else -> null
        }
        event?.let {
            analyticsManager.logEvent(it)
        }

        if (intent is AddCardIntent.Card) {
            analyticsManager.logEvent(AddCardSheetShownEvent())
        }
    }

    /**
     * The handler holds nothing to release, so disposal does nothing.
     */
    override fun onDispose() = Unit
}
