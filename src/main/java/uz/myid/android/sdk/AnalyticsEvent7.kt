/*
 * Lists analytics event names for the payments category, merchant search and merchant screens;
 * each constant carries its event string in value.
 */
package uz.myid.android.sdk

enum class AnalyticsEvent7(val value: String) {
    VIEW("myhome_category_payments_view"),
    BACK_CLICK("myhome_category_payments_back_click"),
    PAYMENT_CLICK("myhome_category_payments_click"),
    SEARCH_CLICK("myhome_merchants_search_click"),
    MERHANTS_VIEW("merhants_view"),
    MERCHANTS_NEXT_NEWMERCH("merchants_next_newmerch"),
}
