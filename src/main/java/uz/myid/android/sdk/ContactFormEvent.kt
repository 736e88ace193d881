/*
 * Declares a closed set of four stateless events, so a when over ContactFormEvent needs no else
 * branch.
 */
package uz.myid.android.sdk

sealed interface ContactFormEvent {
    data object OpenContactInputDetailsFragment : ContactFormEvent
    data object ExitContactDetailsFragment : ContactFormEvent
    data object LoadFormRestart : ContactFormEvent
    data object OpenMicroloanSelectCardFragment : ContactFormEvent
}
