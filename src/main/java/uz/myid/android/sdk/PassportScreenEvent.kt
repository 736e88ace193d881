package uz.myid.android.sdk

/** The passport screen's events, under the names analytics gets. */
enum class PassportScreenEvent(val eventName: String) {
    PASSPORT_VIEW("passport_view"),
    FIELD_INPUT("passport_field_input"),
    NEXT_CLICK("passport_next_click"),
    CAMERA_REQUEST_SHOW("passport_camera_request_show"),
    CAMERA_REQUEST_GRANTED("passport_camera_request_granted"),
    CAMERA_REQUEST_DENIED("passport_camera_request_denied"),
    PERMISSION_CANCEL_CLICK("passport_permission_cancel_click"),
    PERMISSION_SETTINGS_CLICK("passport_permission_settings_click"),
}
