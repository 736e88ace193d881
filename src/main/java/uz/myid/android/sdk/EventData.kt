package uz.myid.android.sdk

/**
 * Events of the payment screen and its merchant sheet; each value is the event name sent to
 * analytics.
 */
enum class EventData(val value: String) {
    VIEW("view"),
    BACK_CLICK("back_click"),
    DELETE_CLICK("delete_click"),
    PAY_CLICK("pay_click"),
    CONFIRM_DELETE("confirm_delete"),
    SHOW_POP_UP("show_pop_up"),
    MERCH_NEXT_OPLATA("merch_next_oplata"),
    MERCH_BOTTOMSHEET_DELETE("merch_bottomsheet_delete")
}
