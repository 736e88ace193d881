package uz.myid.android.sdk

/**
 * The remote identification's screen events sent to analytics, under [value]: the MyID steps, the
 * passport screen's, the face check's and its result's.
 */
enum class RemoteIdEventType(val value: String) {
    MYID_VIEW("myid_view"),
    MYID_SUCCESS("myid_success"),
    MYID_FAIL("myid_fail"),
    MYID_CANCEL_CLICK("myid_cancel_click"),
    AFTER_SUCCESS_VIEW("after_success_view"),
    FACE_VIEW("face_view"),
    FACE_CHECK_VIEW("face_check_view"),
    SUCCESS_VIEW("success_view"),
    FAILED_VIEW("failed_view"),
    PASSPORT_VIEW("passport_view"),
    FIELD_INPUT("passport_field_input"),
    NEXT_CLICK("passport_next_click"),
    CAMERA_REQUEST_SHOW("passport_camera_request_show"),
    CAMERA_REQUEST_GRANTED("passport_camera_request_granted"),
    CAMERA_REQUEST_DENIED("passport_camera_request_denied"),
    PERMISSION_CANCEL_CLICK("passport_permission_cancel_click"),
    PERMISSION_SETTINGS_CLICK("passport_permission_settings_click"),
}

/** The name the face check's result screen uses for the same event types. */
typealias ResultViewType = RemoteIdEventType

/** The name the identification screens use for the same event types. */
typealias RemoteIdentificationEventType = RemoteIdEventType
