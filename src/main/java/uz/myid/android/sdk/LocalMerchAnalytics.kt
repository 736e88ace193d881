/*
 * Turns local merch screen intents into analytics events and tracks each one with the type,
 * optional id and account id from the screen's args. Intents without a mapping are dropped without
 * tracking. clear does nothing, and the handler keeps no state between calls.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.main.args.AmirsoyMainArgs

internal class LocalMerchAnalytics(
    private val analyticsManager: AnalyticsManager,
    private val args: AmirsoyMainArgs,
) : AnalyticsHandler<LocalMerchIntent> {

    override fun handleIntent(intent: LocalMerchIntent) {
        // View and the listed Next and Skipass intents each map to one fixed event.
        // SkiPassSelected picks its event by ski pass type, and any other intent yields null.
        val event = when (intent) {
            LocalMerchIntent.View -> LocalMerchEvent.LOCAL_MERCH_VIEW

            LocalMerchIntent.Skipass -> LocalMerchEvent.LOCAL_MERCH_BOTTOMSHEET_SKIPASS
            is LocalMerchIntent.SkiPassSelected -> intent.skipass()
            LocalMerchIntent.NextSkiCards -> LocalMerchEvent.LOCAL_MERCH_NEXT_SKI_CARDS
            is LocalMerchIntent.NextCardDetails -> LocalMerchEvent.LOCAL_MERCH_NEXT_CARD_DETAILS
            LocalMerchIntent.NextSkiOrders -> LocalMerchEvent.LOCAL_MERCH_NEXT_SKI_ORDERS
            is LocalMerchIntent.NextVoucher -> LocalMerchEvent.LOCAL_MERCH_NEXT_VOUCHER
            LocalMerchIntent.NextSkiTariff -> LocalMerchEvent.LOCAL_MERCH_NEXT_SKITARIFF
            LocalMerchIntent.NextCableway -> LocalMerchEvent.LOCAL_MERCH_NEXT_CABLEWAY
            else -> null
        }

        // Only a mapped intent reaches track. The event's name is sent together with the three
        // args fields.
        event?.let {
            analyticsManager.track(
                LocalMerchAnalyticsEvent(
                    eventName = event.eventName,
                    args.type,
                    args.optionalId,
                    args.accountId
                )
            )
        }
    }

    override fun clear() = Unit

    /**
     * This when has no else branch, so it compiles only while these two cases cover every
     * SkiPassType. A new type needs a branch here.
     */
    private fun LocalMerchIntent.SkiPassSelected.skipass(): LocalMerchEvent = when (skiPassType) {
        SkiPassType.Add -> LocalMerchEvent.LOCAL_MERCH_BOTTOMSHEET_ADD_SKIPASS
        SkiPassType.New -> LocalMerchEvent.LOCAL_MERCH_BOTTOMSHEET_NEW_SKIPASS
    }
}
