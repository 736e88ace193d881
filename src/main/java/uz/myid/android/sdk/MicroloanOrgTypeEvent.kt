/*
 * Analytics event for picking an organization type in the microloan form. Its params lambda writes
 * the flow and the organization type id into a MessageSink under "flow" and "org_type_id".
 */
package uz.myid.android.sdk

internal class MicroloanOrgTypeEvent internal constructor(
    flow: String,
    orgTypeId: Int
) : AnalyticsEvent2(4, "microloan_form_org_type_select", "Microloan") {

    override val params: (MessageSink) -> Unit = OrgTypeSelectAnalytics(flow, orgTypeId)

    class OrgTypeSelectAnalytics(
        val flow: String,
        val orgTypeId: Int
    ) : (MessageSink) -> Unit {

        override fun invoke(sink: MessageSink) {
            sink.setNamedValue(flow, "flow")
            sink.setNamedValue(orgTypeId, "org_type_id")
        }

    }

}
