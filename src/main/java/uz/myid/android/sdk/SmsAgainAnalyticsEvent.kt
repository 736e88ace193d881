/*
 * An analytics event for the repeat-SMS button on the Sms screen, which reports the entry point
 * and the card name.
 */
package uz.myid.android.sdk

class SmsAgainAnalyticsEvent(entryPoint: String,
                             cardName: String) : AnalyticsEvent2(
    4,
    name = "sms_button_again",
    screenName = "Sms"
) {
    /**
     * Built once at construction. Each time it is invoked, it writes entry_point and card_name
     * into the given sink.
     */
    override val params: Function1<MessageSink, Unit> = SmsAgainParamsBuilder(entryPoint, cardName)

    class SmsAgainParamsBuilder(
        private val entryPoint: String,
        private val cardName: String) : Function1<MessageSink, Unit> {

        override fun invoke(params: MessageSink) {
            with(params) {
                setNamedValue(entryPoint, "entry_point")
                setNamedValue(cardName, "card_name")
            }
        }
    }
}
