package uz.myid.android.sdk

/**
 * The MyID steps of the remote identification that are sent to analytics, under [value].
 */
enum class RemoteIdEventType(val value: String) {
    MYID_VIEW("myid_view"),
    MYID_SUCCESS("myid_success"),
    MYID_FAIL("myid_fail"),
    MYID_CANCEL_CLICK("myid_cancel_click"),
    AFTER_SUCCESS_VIEW("after_success_view"),
    FACE_VIEW("face_view"),
}

/** The name the identification screens use for the same event types. */
typealias RemoteIdentificationEventType = RemoteIdEventType
