/*
 * Lists screen identifiers. Each constant carries, in value, a lowercase snake_case string equal
 * to its own name, and callers read value to get that string.
 */
package uz.myid.android.sdk

enum class MobipayScreen(val value: String) {
    MOBIPAY_VIEW("mobipay_view"),
    MOBIPAY_BOTOMSHEET_CARD("mobipay_botomsheet_card"),
    MOBIPAY_BOTTOMSHEET_CARD("mobipay_bottomsheet_card"),
    MOBIPAY_BOTTOMSHEET_WALLET("mobipay_bottomsheet_wallet"),
    MOBIPAY_INPUT_PHONE("mobipay_input_phone"),
    MOBIPAY_ERROR("mobipay_error"),
    MOBIPAY_NEXT_CONTACT("mobipay_next_contact"),
    MOBIPAY_SWITCH_PAY("mobipay_switch_pay"),
    MOBIPAY_SWITCH_INTERNET("mobipay_switch_internet"),
    MOBIPAY_INPUT_SUM("mobipay_input_sum"),
    MOBIPAY_LIST_PACKET("mobipay_list_packet"),
    MOBIPAY_NEXT_CHECK("mobipay_next_check");
}
