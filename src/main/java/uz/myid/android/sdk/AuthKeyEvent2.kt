/*
 * Enumerates analytics event names for the forgotten-key and key-word flows; each constant carries
 * its key string in value, and callers read value rather than the constant name.
 */
package uz.myid.android.sdk

enum class AuthKeyEvent2(val value: String) {
    WORD_FORGET_CLICK("auth_key_word_forget_click"),
    FORGET_ID_PASSPORT_INPUT("auth_key_forget_id_passport_input"),
    FORGET_ID_SELECTOR_CLICK("auth_key_forget_id_selector_click"),
    FORGET_ID_CREATE_VIEW("auth_key_forget_id_create_view"),
    FORGET_ID_CREATE_EYE_CLICK("auth_key_forget_id_create_eye_click"),
    FORGET_ID_CREATE_INPUT("auth_key_forget_id_create_key_input"),
    FORGET_ID_CREATE_DET_SHOW("auth_key_forget_id_create_det_show"),
    FORGET_ID_CREATE_DET_BACK_CLICK("auth_key_forget_id_create_det_back_click"),
    FORGET_ID_CREATE_FAIL("auth_key_forget_id_create_failed"),
    FORGET_ID_CREATE_SMS_INPUT("auth_key_forget_id_create_sms_input"),
    FORGET_ID_CREATE_SMS_CLICK("auth_key_forget_id_create_sms_click"),
    /**
     * Unlike the other entries, this key has no auth_key prefix.
     */
    MY_ID_START("remote_id_sdk_start")
}
