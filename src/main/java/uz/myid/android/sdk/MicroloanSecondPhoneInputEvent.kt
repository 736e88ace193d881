/*
 * Analytics event for the microloan second-phone input. Its params callback writes the flow name
 * and the is_input value into the message sink.
 */
package uz.myid.android.sdk

class MicroloanSecondPhoneInputEvent(flow: String, isInput: Int) :
    AnalyticsEvent2(4, "microloan_cd_second_phone_input", "Microloan") {

    override val params = SecondPhoneParams(flow, isInput)

    /**
     * Holds the values until the sink invokes it, so nothing is written at construction.
     */
    class SecondPhoneParams(val flow: String, val isInput: Int) :
        Lambda(1), Function1<MessageSink, Unit> {
        override fun invoke(sink: MessageSink) {
            sink.setNamedValue(flow, "flow")
            sink.setNamedValue(isInput, "is_input")
        }
    }
}
