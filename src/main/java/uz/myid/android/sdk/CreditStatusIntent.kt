/*
 * LoadCreditStatus asks for the credit status of the offer offerId.
 */
package uz.myid.android.sdk

sealed interface CreditStatusIntent {
    data class LoadCreditStatus(val offerId: Long) : CreditStatusIntent
}
