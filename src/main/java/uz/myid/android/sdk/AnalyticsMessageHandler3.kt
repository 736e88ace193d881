/*
 * Turns screen actions, messages and intents into analytics events and sends each one to the
 * injected analytics manager. Each callback casts its input to one expected type and maps known
 * values to an event. Unmapped values give null, and nothing is logged for them. onIntent can log
 * two events for one intent: a HomesAnalyticsEvent from its first mapping, and a home event from
 * AnalyticsEvents.createHomeEvent in its second.
 */
package uz.myid.android.sdk

/**
 * Класс-обработчик аналитики.
 */
class AnalyticsMessageHandler3(private val analyticsManager: AnalyticsManager) :
    AnalyticsMessageSink {

    override fun onClear() = Unit

    override fun onAction(action: Any?) {
        // The cast throws if action is null or not a PaymentsAction. Only OnGroupDeletedAction
        // produces an event here.
        val analyticsEvent = when (action as PaymentsAction) {
            PaymentsAction.OnGroupDeletedAction -> HomesAnalyticsEvent(AnalyticsEvent6.CONFIRM_DELETE)
            else -> null
        }

        analyticsEvent?.let {
            analyticsManager.logEvent(it)
        }
    }

    override fun onMessage(message: Any?) {
        when (message as GroupEvent) {
            GroupEvent.ShowConfirmDeleteDialog -> {
                HomesAnalyticsEvent(AnalyticsEvent6.SHOW_POP_UP)
            }

            else -> null
        }?.let { analyticsManager.logEvent(it) }
    }

    override fun onIntent(intent: Any?) {
        val analyticsEventName = when (intent as PaymentsIntent) {
            PaymentsIntent.OnStartScreen -> AnalyticsEvent6.VIEW
            PaymentsIntent.OnBackClick -> AnalyticsEvent6.BACK_CLICK
            PaymentsIntent.OnDeleteGroupClick -> AnalyticsEvent6.DELETE_CLICK
            PaymentsIntent.OnAddPaymentClick -> AnalyticsEvent6.ADD_PAYMENT_CLICK
            is PaymentsIntent.OnPaymentClick -> AnalyticsEvent6.PAYMENT_CLICK
            else -> null
        }

        analyticsEventName?.let { name ->
            HomesAnalyticsEvent(name)
        }?.also(analyticsManager::logEvent)

        // This second mapping is independent of the first. OnStartScreen, OnPaymentClick and
        // OnBackClick are logged here as well as above, while OnConfirmDeleteGroup is logged only
        // here. OnPaymentClick adds the payment's recipientId as merchant_id.
        val myHomeEvent = when (intent) {
            PaymentsIntent.OnStartScreen -> AnalyticsEvents.createHomeEvent(
                eventName = AnalyticsEvent6.HOME_VIEW.value,
                isView = true,
            )

            is PaymentsIntent.OnPaymentClick -> AnalyticsEvents.createHomeEvent(
                eventName = AnalyticsEvent6.HOME_NEXT_MERCH.value,
                params = mapOf(
                    "merchant_id" to intent.payment.recipientId
                ),
            )

            PaymentsIntent.OnConfirmDeleteGroup -> AnalyticsEvents.createHomeEvent(
                eventName = AnalyticsEvent6.HOME_BOTTOMSHEET_DELETE.value
            )

            PaymentsIntent.OnBackClick -> AnalyticsEvents.createHomeEvent(
                eventName = AnalyticsEvent6.HOME_BACK.value
            )

            else -> null
        }

        myHomeEvent?.also(analyticsManager::logEvent)
    }

    fun onIgnored(message: Any) {
        ValueUtils.requireLabel<NavigationEffect>(message)
    }
}
