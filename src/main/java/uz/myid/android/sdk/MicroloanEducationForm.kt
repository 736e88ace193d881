/*
 * An analytics event for the microloan education input that reports the flow value as its only
 * parameter.
 */
package uz.myid.android.sdk

/**
 * event_name - microloan_form_education_input;
 * event_category - Microloan;
 * event_label - flow;
 */
internal class MicroloanEducationForm(
    flow: String,
) : AnalyticsEvent(
    4,
    "microloan_form_education_input",
    "Microloan",
) {

    override val params: EventParams.() -> Unit = {
        put(flow, "flow")
    }
}
