/*
 * Pairs each phone-number screen event with the string value it is reported under.
 */
package uz.myid.android.sdk

enum class PhoneNumberEvent(val value: String) {
    PHONE_NUMBER_VIEW("enter_view"),
    PHONE_NUMBER_INPUT("enter_input_phone"),
    PHONE_NUMBER_NEXT_CLICK("enter_next_sms"),
    PHONE_NUMBER_NEXT_CODE_WORD("enter_next_codeword"),
    AGREEMENT_ACCEPT_CLICK("enter_mark_accept");
}
