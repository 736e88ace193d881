/*
 * Analytics events for the add-card screen, each carrying the event string that gets reported.
 */
package uz.myid.android.sdk

enum class AddCardEvent2(val value: String) {
    SCREEN_VIEW("addcard_view"),
    ADD_CARD_BOTTOM_SHEET_CARDS("addcard_botomsheet_cards"),
    ADD_CARD_BOTTOM_MORE_CARDS("addcard_botomsheet_morecards"),
    ADD_CARD_NEXT("addnew_next_addcard"),
    ADD_CARD_NEXT_SMS("addcard_next_sms")
}
