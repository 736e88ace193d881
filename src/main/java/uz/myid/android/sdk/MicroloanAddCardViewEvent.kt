/*
 * Microloan analytics event whose params come from the status, the card number and a null third
 * value.
 */
package uz.myid.android.sdk

import kotlin.Unit

internal class MicroloanAddCardViewEvent(status: String?, cardNumber: String?) :
    AnalyticsEvent2("microloan_add_card_view", "Microloan") {
    override val params: (MessageSink) -> Unit = CreditAddCardParams(
        status,
        cardNumber,
        null
    )
}
