/*
 * Sealed intent hierarchy whose only member is the LoadPaymentGraph object.
 */
package uz.myid.android.sdk

sealed interface PaymentGraphIntent {
    data object LoadPaymentGraph : PaymentGraphIntent
}
