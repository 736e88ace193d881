/*
 * Credit details actions form a closed set holding one load request.
 */
package uz.myid.android.sdk

sealed interface CreditDetailsAction {
    data object LoadCreditDetails : CreditDetailsAction
}
