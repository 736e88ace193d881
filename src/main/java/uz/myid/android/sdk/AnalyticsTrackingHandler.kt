/*
 * Turns payment details screen traffic into analytics. Each handler casts its untyped argument to
 * one screen type, picks an event for the cases it knows, ignores the rest, and sends the event
 * through analyticsManager. State changes become merchant events carrying merchant attributes.
 * Labels, messages and most intents become plain PaymentEvent entries. dispose has nothing to
 * release.
 */
package uz.myid.android.sdk

class AnalyticsTrackingHandler(
    val analyticsManager: AnalyticsManager
) : AnalyticsHandler {
    override fun handleAction(action: Any) {
        // The cast throws ClassCastException when any other type arrives, so callers must route
        // only DetailsState here; the same holds for the cast in each handler below.
        action as DetailsState
        // Loaded and Failed differ in event name, attached flag and second attribute. A missing
        // payment or receiverInfo leaves that map value null rather than skipping the event.
        when (action) {
            is DetailsState.Loaded -> analyticsManager.track(
                MerchEvents.createEvent(
                    event = EventData.MERCH_NEXT_OPLATA.value,
                    attr = mapOf(
                        "merchant_id" to action.payment?.receiverInfo?.id,
                        "category_id" to action.payment?.receiverInfo?.categoryId
                    ),
                    attached = false
                )
            )

            is DetailsState.Failed -> analyticsManager.track(
                MerchEvents.createEvent(
                    event = EventData.VIEW.value,
                    attr = mapOf(
                        "merchant_id" to action.payment?.receiverInfo?.id,
                        "recipient_id" to action.payment?.paymentResponseLegacy?.recipientId
                    ),
                    attached = true
                )
            )

            else -> Unit
        }
    }

    override fun handleIntent(intent: Any) {
        intent as PaymentScreenAction
        // listOfNotNull yields zero or one PaymentEvent, so an intent not matched here tracks
        // nothing from this step.
        val events = listOfNotNull(
            when (intent) {
                is PaymentScreenAction.OnStartScreen -> EventData.VIEW
                is PaymentScreenAction.OnBackClick -> EventData.BACK_CLICK
                is PaymentScreenAction.OnDeleteClick -> EventData.DELETE_CLICK
                is PaymentScreenAction.OnPayClick -> EventData.PAY_CLICK
                else -> null
            }?.let { PaymentEvent(it) }
        )
        events.forEach(analyticsManager::track)

        // Checked on its own because this intent falls into the else branch above and gets a
        // merchant event instead of a PaymentEvent.
        if (intent is PaymentScreenAction.OnConfirmDeletePayment) {
            analyticsManager.track(
                MerchEvents.createEvent(event = EventData.MERCH_BOTTOMSHEET_DELETE.value)
            )
        }
    }

    override fun handleLabel(label: Any) {
        label as PaymentDetailsEvent
        val events = listOfNotNull(
            when (label) {
                PaymentDetailsEvent.ShowConfirmDeleteDialog -> EventData.CONFIRM_DELETE
                else -> null
            }?.let { PaymentEvent(it) }
        )
        events.forEach(analyticsManager::track)
    }

    override fun handleMessage(message: Any) {
        message as PaymentDetailsMessage
        val events = listOfNotNull(
            when (message) {
                PaymentDetailsMessage.ShowPopUp -> EventData.SHOW_POP_UP
                else -> null
            }?.let { PaymentEvent(it) }
        )
        events.forEach(analyticsManager::track)
    }

    override fun dispose() {}

}
