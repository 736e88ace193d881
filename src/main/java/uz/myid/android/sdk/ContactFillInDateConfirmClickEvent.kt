/*
 * Analytics event for confirming the date in the contact fill-in step.
 */
package uz.myid.android.sdk

internal class ContactFillInDateConfirmClickEvent :
    AnalyticsEvent(4, "contact_fill_in_date_confirm_click", "Contact fill in")
