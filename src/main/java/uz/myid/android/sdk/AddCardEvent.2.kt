/*
 * Enumerates add-card screen events, each carrying its fixed string in the value property.
 */
package uz.myid.android.sdk

enum class AddCardEvent(val value: String) {
    ADD_CARD_NEW_VIEW("addnew_view"),
    ADD_CARD_INPUT_CARD_NUMBER("addnew_input_card"),
    ADD_CARD_BOTTOM_SHEET_SCAN("addnew_bottomsheet_scan"),
    ADD_CARD_NEXT("addnew_next_addcard");
}
