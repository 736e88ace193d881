/*
 * Microloan events, each with the string value it sends and a screen name.
 */
package uz.myid.android.sdk

/**
 * No entry passes a currentScreen, so every entry has "Microloan". Value strings are not derived
 * from constant names: MICROLOAN_DETAIL_AMOUNT_SLIDE sends microloan_details_amount_input.
 */
enum class MicroloanEvent3(
    val value: String,
    val currentScreen: String = "Microloan",
) {
    MICROLOAN_POPUP_SHOW("microloan_popup_show"),
    MICROLOAN_POPUP_CLOSE_CLICK("microloan_popup_close_click"),
    MICROLOAN_POPUP_BECOME_CLIENT_CLICK("microloan_popup_become_client_click"),
    MICROLOAN_POPUP_CONFIRM_CLOSE_CLICK("microloan_popup_confirm_close_click"),
    MICROLOAN_DETAIL_VIEW_CLICK("microloan_details_view"),
    MICROLOAN_DETAIL_AMOUNT_SLIDE("microloan_details_amount_input"),
    MICROLOAN_DETAILS_AMOUNT_ROLL("microloan_details_amount_roll"),
    MICROLOAN_DETAILS_TERM_SELECTED("microloan_details_term_select"),
    MICROLOAN_DETAILS_CALCULATOR_CLICK("microloan_details_calculator_click"),
    MICROLOAN_DETAILS_CONTINUE_CLICK("microloan_details_continue_click"),
}
