/*
 * Analytics event for a click on installment info on the Cards screen.
 */
package uz.myid.android.sdk

class CardsInstallmentInfoClickEvent : AnalyticsEvent2(
    4,
    name = "cards_inst_info_click",
    screenName = "Cards"
)
