/*
 * Analytics event microloan_cd_second_rel_selector_select tagged "Microloan". Its params write the
 * flow, which may be null, under "flow" and then the selected relation id under "relation_id".
 */
package uz.myid.android.sdk

class MicroloanCdSecondRelSelectorEvent(flow: String?, relationId: Int) : AnalyticsEvent2(
    4, "microloan_cd_second_rel_selector_select", "Microloan"
) {
    val action = MicroloanCdSecondRelSelectorAction(flow, relationId)

    override val params: (MessageSink) -> Unit get() {
        return action
    }

    class MicroloanCdSecondRelSelectorAction(val flow: String?, val relationId: Int) :
        Function1<MessageSink, Unit> {
        override fun invoke(sink: MessageSink) {
            sink.setNamedValue(flow, "flow")
            sink.setNamedValue(relationId, "relation_id")
        }
    }

}
