/*
 * Sends an Amirsoy analytics event when the payment-detail screen reports OpenNextScreen, and
 * picks the event name from the ticket sub flow in args; every other intent is ignored, and
 * onClear does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.payment.detail.args.AmirsoyPaymentDetailArgs

internal class AmirsoyPaymentDetailAnalyticsHandler(
    private val analyticsManager: AnalyticsManager,
    private val args: AmirsoyPaymentDetailArgs
) : AnalyticsHandler {

    override fun onIntent(intent: Any?) {
        when (intent) {
            ScreenEvent20.OpenNextScreen -> {
                // The when covers all three TicketType values; SKIPASS maps to null, so no event
                // is sent for ski passes.
                val statusNext = when (args.amirsoySubFlow) {
                    TicketType.WALKING_TICKET -> NextStatusEvent.STATUS_NEXT_LOCAL_MERCH
                    TicketType.SKIPASS -> null
                    TicketType.VOUCHER -> NextStatusEvent.STATUS_NEXT_VOUCHER
                }
                // The event fields come from args: paymentType becomes entryPoint, referenceId
                // becomes categoryId and commissionAmount becomes recipientId.
                statusNext?.let { status ->
                    analyticsManager.send(
                        event = AmirsoyEvent(
                            eventName = status.eventName,
                            amirsoySubFlow = args.amirsoySubFlow,
                            entryPoint = args.paymentType,
                            categoryId = args.referenceId,
                            recipientId = args.commissionAmount
                        )
                    )
                }
            }

            else -> Unit
        }
    }

    override fun onClear() {}
}
