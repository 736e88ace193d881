/*
 * Analytics event with a fixed name and category, whose parameters come from RelationLogger.
 */
package uz.myid.android.sdk

class MicroloanSelectRelationEvent(
    flow: String,
    relationId: Int
) : AnalyticsEvent2(
    4,
    "microloan_cd_first_rel_selector_select",
    "Microloan"
) {
    override val params: (MessageSink) -> Unit = RelationLogger(flow, relationId)
}
