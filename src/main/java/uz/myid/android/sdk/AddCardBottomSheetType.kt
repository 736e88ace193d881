/*
 * Kinds of add-card bottom sheet, each paired with a fixed string value.
 */
package uz.myid.android.sdk

enum class AddCardBottomSheetType(val value: String) {
    ADD_CARD_BOTTOM_SHEET_CARD("addcard_botomsheet_card"),
    ADD_CARD_BOTTOM_SHEET_NEW_CARD("addcard_next_addnew"),
}
