/*
 * Lists analytics events, each holding a fixed string value: a homes list screen with its view,
 * back, delete and payment actions, and a separate home screen with view, back, next and
 * bottom-sheet delete events.
 */
package uz.myid.android.sdk

enum class AnalyticsEvent6(val value: String) {
    VIEW("myhome_homes_view"),
    BACK_CLICK("myhome_homes_back_click"),

    DELETE_CLICK("myhome_homes_delete_click"),
    SHOW_POP_UP("myhome_homes_delete_pop_up_show"),
    CONFIRM_DELETE("myhome_homes_delete_confirm_click"),

    PAYMENT_CLICK("myhome_homes_payment_click"),
    ADD_PAYMENT_CLICK("myhome_homes_payment_add_click"),

    HOME_VIEW( "home_view"),
    HOME_BACK("home_back"),
    HOME_NEXT_MERCH("home_next_merch"),
    HOME_BOTTOMSHEET_DELETE("home_bottomsheet_delete"),
}
