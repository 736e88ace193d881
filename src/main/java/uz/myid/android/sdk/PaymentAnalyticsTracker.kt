/*
 * Maps payment-screen events to analytics event names and logs each mapped event with category,
 * merchant and recipient identifiers from the pay arguments; unmapped events log nothing and
 * trackScreenView does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.pay.args.PayArgs

class PaymentAnalyticsTracker(
    val analyticsManager: AnalyticsManager,
    val args: PayArgs
) : AnalyticsMessageSink {
    override fun trackIntent(intent: ContactEvent) {
        // Several events share one name: SumFieldClicked, SumEntered and SumCleared all log
        // OPLATA_INPUT_SUM, and both list events log OPLATA_LIST_INST.
        val eventName = when (intent) {
            ContactEvent.ScreenOpened -> AnalyticsEventName.OPLATA_VIEW
            ContactEvent.SumFieldClicked, ContactEvent.SumEntered, ContactEvent.SumCleared -> AnalyticsEventName.OPLATA_INPUT_SUM
            ContactEvent.MapSheetOpened -> AnalyticsEventName.OPLATA_BOTTOM_SHEET_MAP
            ContactEvent.InstListOpened, is ContactEvent.InstItemSelected -> AnalyticsEventName.OPLATA_LIST_INST
            ContactEvent.NextClicked -> AnalyticsEventName.OPLATA_NEXT_STATUS
            ContactEvent.CardsSheetOpened -> AnalyticsEventName.OPLATA_BOTTOMSHEET_CARDS
            is ContactEvent.CardSelected -> AnalyticsEventName.OPLATA_BOTTOMSHEET_CARD
            else -> null
        }
        // isAppMetricaEnabled is true only for OPLATA_VIEW; category_id and merchant_id are null
        // when the recipient has no JSON content.
        eventName?.let {
            analyticsManager.logEvent(
                PaymentsFlowEvent(
                    eventName = it,
                    isAppMetricaEnabled = it == AnalyticsEventName.OPLATA_VIEW,
                    params = mapOf(
                        "category_id" to args.recipient.jsonContent?.categoryId,
                        "merchant_id" to args.recipient.jsonContent?.id,
                        "recipient_id" to args.recipient.id
                    )
                )
            )
        }
    }

    override fun trackScreenView() = Unit
}
