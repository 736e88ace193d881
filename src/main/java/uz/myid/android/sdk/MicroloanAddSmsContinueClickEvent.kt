/*
 * Analytics event microloan_add_sms_continue_click tagged "Microloan"; its params write the flow
 * under the key "flow", passing the flow to the sink unchanged even when it is null.
 */
package uz.myid.android.sdk

class MicroloanAddSmsContinueClickEvent(flow: String?) : AnalyticsEvent2(
    4, "microloan_add_sms_continue_click", "Microloan"
) {
    val action = MicroloanAddSmsContinueAction(flow)

    override val params: (MessageSink) -> Unit get() {
        return action
    }

    class MicroloanAddSmsContinueAction(val flow: String?) :  (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            sink.setNamedValue(flow, "flow")
        }
    }

}
