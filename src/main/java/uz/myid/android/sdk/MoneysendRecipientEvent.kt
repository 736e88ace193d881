/*
 * Analytics event for entering a card recipient in Moneysend. Its params callback writes a
 * conversion priority entry plus the recipient bank and country names, either of which may be
 * null.
 */
package uz.myid.android.sdk

import kotlin.Unit

class MoneysendRecipientEvent(
   @JvmField val bankName: String?, @JvmField val countryName: String?
) : AnalyticsEvent2(type = 4, name = "moneysend_card_recipient_input", screenName = "Moneysend") {


    override val params: Function1<MessageSink, Unit> = object : Function1<MessageSink, Unit> {
        override fun invoke(ct1: MessageSink) {
            ct1.setNamedValue("conversion_event", "priority")
            ct1.setNamedValue(bankName, "recipient_bank_name")
            ct1.setNamedValue(countryName, "recipient_country_name")
        }
    }

    /**
     * Tracking goes through dispatchMessage with the "moneysend" tag.
     */
    override fun track(store: AnalyticsStore): Unit = dispatchMessage(store, "store", "moneysend")
}
