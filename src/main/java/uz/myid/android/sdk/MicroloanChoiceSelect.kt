/*
 * Analytics event for a job choice on the microloan form. Its params write choiceId under
 * "job_id". Tracking dispatches to the store with "store" and "microloan".
 */
package uz.myid.android.sdk

import kotlin.Unit

internal class MicroloanChoiceSelect(val choiceId: String) : AnalyticsEvent2(
    name = EVENT_ID, screenName = "Microloan"
) {
    override val params: MessageSink.() -> Unit =
        { setNamedValue(choiceId, "job_id") }

    override fun track(store: EventStore) {
        dispatchMessage(store, "store", "microloan")
    }

    private companion object {
        private const val EVENT_ID = "microloan_form_job_selector_select"
    }
}
