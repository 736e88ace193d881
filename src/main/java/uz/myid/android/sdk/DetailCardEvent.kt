/*
 * Analytics event names for the card detail screen: the view, the refill and details bottom-sheet
 * options, the delete button and popup choices, and one next action.
 */
package uz.myid.android.sdk

internal enum class DetailCardEvent(val eventName: String) {
    DETAIL_CARD_VIEW("detailcard_view"),
    DETAIL_CARD_BOTTOMSHEET_REFILL("detailcard_bottomsheet_refill"),
    DETAIL_CARD_BOTTOMSHEET_DETAILS("detailcard_bottomsheet_details"),
    DETAIL_CARD_BUTTON_DELETE("detailcard_button_delete"),
    DETAIL_CARD_POPUP_DELETE("detailcard_popup_delete"),
    DETAIL_CARD_POPUP_CANCEL("detailcard_popup_cancel"),
    DETAIL_CARD_NEXT_SKITARIF("detailcard_next_skitarif")
}
