/*
 * Sealed set of contact details form events, holding only the request to load form data.
 */
package uz.myid.android.sdk

sealed interface ContactDetailsFormEvent {
    data object LoadContactDetailsFormData : ContactDetailsFormEvent
}
