/*
 * Sealed marker interface for installment payment load results, with no members.
 */
package uz.myid.android.sdk

sealed interface InstallmentPaymentLoadResult
