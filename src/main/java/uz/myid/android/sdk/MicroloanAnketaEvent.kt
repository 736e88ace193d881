package uz.myid.android.sdk

/**
 * Analytics event with category Anketa and section Microloan; the event's value is its name.
 */
class MicroloanAnketaEvent(
    event: QuestionnaireEvent,
    params: Map<String, Any>? = null,
) : AnalyticsEvent(4, event.value, "Anketa") {
    // The build's event base takes no entry point or extra values: the section goes as the entry point, then the values.
    override val params: (MessageSink) -> Unit = { sink ->
        EventParamsBuilder("Microloan", null, null)(sink)
        params?.forEach { (key, value) -> sink.put(value, key) }
    }
}
