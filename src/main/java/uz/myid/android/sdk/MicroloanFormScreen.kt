/*
 * Analytics event for showing the microloan job form, whose params come from a FlowLogBlock built
 * from both sources.
 */
package uz.myid.android.sdk

class MicroloanFormScreen internal constructor(flowSource: String, screenSource: String) :
    AnalyticsEvent2(name = "microloan_form_job_show", screenName = "Microloan") {
    private val handler = FlowLogBlock(flowSource, screenSource, null)
    override val params: (EventParams) -> Unit
        get() = handler
}
