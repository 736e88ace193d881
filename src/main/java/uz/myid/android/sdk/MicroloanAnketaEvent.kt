package uz.myid.android.sdk

/**
 * Analytics event with category Anketa and section Microloan; the event's value is its name.
 */
class MicroloanAnketaEvent(
    event: QuestionnaireEvent,
    params: Map<String, Any>? = null,
) : AnalyticsEvent(event.value, "Anketa", "Microloan", null, null, params)
