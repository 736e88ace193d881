package uz.myid.android.sdk

/**
 * Analytics event named "contact_fill_in_date_click"; it declares no params override.
 */
class ContactFillInDateClickEvent : AnalyticsEvent2(4, "contact_fill_in_date_click", "Contact fill in")
