/*
 * Maps ski pass card detail intents to analytics events. Each event is logged with the card type,
 * balance and activation time from the screen arguments. Messages, actions and labels only go
 * through ValueUtils checks, and clearing does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs

class SkiPassCardAnalyticsTracker(
    private val analyticsManager: AnalyticsManager,
    private val args: AmirsoySkiPassCardDetailsArgs
) : AnalyticsMessageSink {

    override fun onMessage(value: Any?) {
        ValueUtils.requireMessage<Any?>(value)
    }

    override fun onAction(value: Any?) {
        ValueUtils.requireAction<Any?>(value)
    }

    override fun onLabel(value: Any?) {
        ValueUtils.requireLabel<Any?>(value)
    }

    override fun onIntent(intent: Any?) {
        // Input that is not a SkiPassCardDetailsIntent throws. Intents with no mapping become null
        // and return without logging.
        val event = when (intent as SkiPassCardDetailsIntent) {
            SkiPassCardDetailsIntent.ViewCard -> DetailCardEvent.DETAIL_CARD_VIEW
            is SkiPassCardDetailsIntent.Refill -> DetailCardEvent.DETAIL_CARD_BOTTOMSHEET_REFILL
            is SkiPassCardDetailsIntent.ShowDetails -> DetailCardEvent.DETAIL_CARD_BOTTOMSHEET_DETAILS
            SkiPassCardDetailsIntent.DeleteClick -> DetailCardEvent.DETAIL_CARD_BUTTON_DELETE
            SkiPassCardDetailsIntent.ConfirmDelete -> DetailCardEvent.DETAIL_CARD_POPUP_DELETE
            SkiPassCardDetailsIntent.CancelDelete -> DetailCardEvent.DETAIL_CARD_POPUP_CANCEL
            SkiPassCardDetailsIntent.NextSkiTariff -> DetailCardEvent.DETAIL_CARD_NEXT_SKITARIF
            else -> null
        } ?: return

        // For example, ConfirmDelete logs the event name of DETAIL_CARD_POPUP_DELETE together with
        // the card fields.
        analyticsManager.logEvent(
            SkiPassCardEvent(
                event.eventName,
                args.cardType,
                args.balance,
                args.activationTime
            )
        )
    }

    override fun onClear() {
        // No Op
    }
}
