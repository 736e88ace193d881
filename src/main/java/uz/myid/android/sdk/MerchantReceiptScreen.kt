/*
 * Analytics screen event for the merchant receipt view. Tracking dispatches a message to the
 * store, and the params builder copies the resolved screen-from source into "screen_from".
 */
package uz.myid.android.sdk

import kotlin.Unit

internal class MerchantReceiptScreen : AnalyticsEvent2(
    4, "merchant_receipt_view", "Merchant receipt"
) {
    override fun track(store: AnalyticsStore) {

        dispatchMessage(store, "store", "payment")
    }


    /**
     * A single shared object instance serves every event.
     */
    private val eventBuilder: (eventParams: EventParams) -> Unit = ScreenFromBuilder

    override val params: (eventParams: EventParams) -> Unit get() = eventBuilder

    private object ScreenFromBuilder : (EventParams) -> Unit {
        override fun invoke(params: EventParams) {
            params.setNamedValue(
                params.resolveValue(ScreenSource.SCREEN_FROM),
                "screen_from"
            )
        }
    }

}
