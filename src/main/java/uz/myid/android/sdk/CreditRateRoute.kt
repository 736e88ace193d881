/*
 * Sealed route whose only case asks to load the credit rate form.
 */
package uz.myid.android.sdk

sealed interface CreditRateRoute {
    data object LoadCreditRateForm : CreditRateRoute
}
