/*
 * Auto payment events; LoadAutoPaymentForms is the only one, a singleton.
 */
package uz.myid.android.sdk

sealed interface AutoPaymentEvent {

    data object LoadAutoPaymentForms : AutoPaymentEvent
}
