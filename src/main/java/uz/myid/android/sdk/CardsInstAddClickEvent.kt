/*
 * Analytics event built from the fixed values 4, cards_inst_add_click and Cards.
 */
package uz.myid.android.sdk

class CardsInstAddClickEvent : AnalyticsEvent2(4, "cards_inst_add_click", "Cards")
