/*
 * Analytics event for a click on payments on the Main screen.
 */
package uz.myid.android.sdk

class MainPaymentsClickEvent : AnalyticsEvent2(4, "main_payments_click", "Main")
