/*
 * Defines a named analytics event for contact-success download clicks.
 */
package uz.myid.android.sdk

class ContactSuccessDownloadClickEvent :
    AnalyticsEvent2(4, "contact_success_download_click", "Contact Success")
