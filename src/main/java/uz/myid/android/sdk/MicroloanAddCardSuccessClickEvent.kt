/*
 * Defines the microloan_add_card_success_click event in the Microloan category. Its params are a
 * function that passes the given value and the name flow to the MessageSink.
 */
package uz.myid.android.sdk

class MicroloanAddCardSuccessClickEvent(
    value: String,
) : AnalyticsEvent2(
    4,
    "microloan_add_card_success_click",
    "Microloan",
) {
    override val params: MicroloanAddCardSuccessAction = MicroloanAddCardSuccessAction(value)

    class MicroloanAddCardSuccessAction(private val value: String) : (MessageSink) -> Unit {
        override fun invoke(it: MessageSink) {
            it.setNamedValue(value, "flow")
        }
    }
}
