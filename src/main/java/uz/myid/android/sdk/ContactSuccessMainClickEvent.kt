/*
 * Analytics event contact_success_main_click on screen Contact Success, with fixed values.
 */
package uz.myid.android.sdk

class ContactSuccessMainClickEvent : AnalyticsEvent2(4, "contact_success_main_click", "Contact Success")
