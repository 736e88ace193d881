/*
 * Lists the two payment kinds, debit and installment.
 */
package uz.myid.android.sdk

internal enum class PaymentType {
    DEBIT,
    INSTALLMENT;

    companion object
}
