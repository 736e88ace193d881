package uz.myid.android.sdk

/** The identification's outcome as analytics gets it: started, passed or failed. */
enum class IdentificationEventType(val value: String) {
    START_MYID_IDENTIFICATION("start_myid_identification"),
    SUCCESS_MYID_IDENTIFICATION("success_myid_identification"),
    FAIL_MYID_IDENTIFICATION("fail_myid_identification"),
}

/** An identification outcome event; the given params (if any) are added under their names. */
class IdentificationEvent(
    eventType: IdentificationEventType,
    eventParams: Map<String, Any?>?,
) : AnalyticsEvent2(eventType.value, "RemoteID") {

    override val params: (MessageSink) -> Unit = { sink ->
        eventParams?.forEach { (key, value) -> sink.setNamedValue(value, key) }
    }
}

/** The face check's failure screen was shown. */
class FaceFailureShownEvent : AnalyticsEvent2("face_failure_shown", "RemoteID")

/** The failure text the face check's failure screen shows, under "message". */
class FaceFailureMessageEvent(message: String) : AnalyticsEvent2("face_failure_message", "RemoteID") {

    override val params: (MessageSink) -> Unit = { sink -> sink.setNamedValue(message, "message") }
}

/** The face check's success screen was shown. */
class FaceSuccessShownEvent : AnalyticsEvent2("face_success_shown", "RemoteID")

/** The face check's progress screen was shown. */
class FaceCheckShownEvent : AnalyticsEvent2("face_check_shown", "RemoteID")
