/*
 * Analytics event carrying a contact input element's value, tagged Contact and Anketa.
 */
package uz.myid.android.sdk

class ContactAnketaEvent(
    event: ContactInputElement
) : AnalyticsEvent8(
    event.value,
    "Contact",
    "Anketa",
    null,
    null,
    null
)
