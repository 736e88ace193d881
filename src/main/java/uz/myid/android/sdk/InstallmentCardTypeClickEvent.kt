/*
 * Analytics event for choosing an installment card type. The card type is sent as the is_virtual
 * parameter.
 */
package uz.myid.android.sdk

import kotlin.Unit

class InstallmentCardTypeClickEvent(val cardType: Int) : AnalyticsEvent(
    4,
    "inst_card_type_choose_click",
    "Installment"
) {
    private val action: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(cardType, "is_virtual")
    }

    override val params: (MessageSink) -> Unit get() = action

    /**
     * Tracking sends one fixed store message.
     */
    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "inst")
    }
}
