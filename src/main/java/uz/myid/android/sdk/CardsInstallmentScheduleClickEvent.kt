/*
 * Analytics event that passes 4, "cards_inst_schedule_click" and "Cards" to its base class.
 */
package uz.myid.android.sdk

class CardsInstallmentScheduleClickEvent : AnalyticsEvent(4, "cards_inst_schedule_click", "Cards")
