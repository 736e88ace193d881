/*
 * Turns payment-history screen intents into cableway analytics events. Each intent is mapped to an
 * event type, and only the screen-shown, next-ski-tariff and next-voucher intents produce one. The
 * event is filled from the screen's AmirsoyPaymentHistoryArgs and passed to the AnalyticsManager.
 * Any other intent is dropped without tracking.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.payment.history.args.AmirsoyPaymentHistoryArgs

internal class AmirsoyPaymentHistoryTracker(
    private val analyticsManager: AnalyticsManager,
    private val args: AmirsoyPaymentHistoryArgs,
) : AnalyticsHandler {

    override fun onIntent(intent: Any) {
        // The cast throws ClassCastException for any object that is not an
        // AmirsoyPaymentHistoryIntent, so the caller must pass only this screen's intents.
        intent as AmirsoyPaymentHistoryIntent

        val event = when (intent) {
            AmirsoyPaymentHistoryIntent.ScreenShown -> CablewayEventType.CABLEWAY_VIEW
            AmirsoyPaymentHistoryIntent.NextSkiTariff -> CablewayEventType.CABLEWAY_NEXT_SKITARIF
            is AmirsoyPaymentHistoryIntent.NextVoucher -> CablewayEventType.CABLEWAY_NEXT_VOUCHER
            else -> null
        }
        if (event != null) {
            // Destructuring is positional, so the first three components of args are used in
            // order. The second component is the one sent as recipientLogo.
            val (paymentType, referenceId, amount) = args
            analyticsManager.track(
                CablewayEvent(
                    eventName = event.eventName,
                    paymentType = paymentType,
                    recipientLogo = referenceId,
                    amount = amount
                )
            )
        }
    }
}
