/*
 * Closed set of payment graph events, holding one event that asks to load the detail.
 */
package uz.myid.android.sdk

sealed interface PaymentGraphEvent {
        data object LoadPaymentGraphDetail : PaymentGraphEvent
}
