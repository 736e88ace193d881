/*
 * Add-card bottom sheet actions, each carrying its fixed string value.
 */
package uz.myid.android.sdk

enum class AddCardSheetAction(val value: String) {
    ADD_CARD_BOTTOM_SHEET_CARD("addcard_botomsheet_card"),
    ADD_CARD_BOTTOM_SHEET_NEW_CARD("addcard_next_addnew"),
}
