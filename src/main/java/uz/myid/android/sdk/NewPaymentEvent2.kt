/*
 * Event identifiers for the new-payment and new-merchant screens, each carrying a fixed string
 * value.
 */
package uz.myid.android.sdk

enum class NewPaymentEvent2(val value: String) {
    VIEW("myhome_new_payment_view"),
    BACK_CLICK("myhome_new_payment_back_click"),
    ADD_CLICK("myhome_new_payment_add_click"),
    NEWMERCH_VIEW("newmerch_view"),
    NEWMERCH_NEXT_NEWHOME("newmerch_next_newhome"),
}
