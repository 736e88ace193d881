/*
 * Turns screen and user-intent notifications from the add-card flow into analytics events. Each
 * handled case wraps a fixed event value in an AddCardEvent and passes it to the shared
 * AnalyticsManager, so each call tracks at most one event.
 */
package uz.myid.android.sdk

internal class AnalyticsIntentTracker2(
    private val analyticsManager: AnalyticsManager
) : AnalyticsMessageSink {

    override fun trackScreenView() {
        analyticsManager.track(AddCardEvent(AddCardEvent2.SCREEN_VIEW.value))
    }

    override fun trackIntent(intent: AnalyticsIntent) {
        when(intent){
            AnalyticsIntent.ChooseMyCards -> {
                analyticsManager.track(AddCardEvent(AddCardEvent2.ADD_CARD_BOTTOM_SHEET_CARDS.value))
            }
            AnalyticsIntent.AddMoreCards -> {
                analyticsManager.track(AddCardEvent(AddCardEvent2.ADD_CARD_BOTTOM_MORE_CARDS.value))
            }
            AnalyticsIntent.AddCard2 -> {
                analyticsManager.track(AddCardEvent(AddCardEvent2.ADD_CARD_NEXT.value))
            }
            AnalyticsIntent.ContinueClick -> {
                analyticsManager.track(AddCardEvent(AddCardEvent2.ADD_CARD_NEXT_SMS.value))
            }
            is AnalyticsIntent.CardSelected -> {
                analyticsManager.track(AddCardEvent(AddCardBottomSheetType.ADD_CARD_BOTTOM_SHEET_CARD.value))
            }
            AnalyticsIntent.AddNewCardFromSelectCards -> {
                analyticsManager.track(AddCardEvent(AddCardBottomSheetType.ADD_CARD_BOTTOM_SHEET_NEW_CARD.value))
            }
            else -> Unit
        }
    }
}
