/*
 * Analytics event for a merchant phone-book click in the Payments group, with event id 1151 and a
 * single store=payment parameter. Its handler simply runs params.
 */
package uz.myid.android.sdk

internal class MerchantPhoneBookClickEvent : AnalyticsEvent(
    4,
    "merchant_phone_book_click",
    "Payments",
) {
    override val eventId = 1151L
    override val optionalValue: Long? = null
    override val optionalParam: Long? = null

    private val handler: MessageSink.() -> Unit = { params() }

    override fun AnalyticsParamsBuilder.params() {
        addParam("store", "payment")
    }

    override fun createHandler(): MessageSink.() -> Unit = handler
}
