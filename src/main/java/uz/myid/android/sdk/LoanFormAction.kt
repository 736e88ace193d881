/*
 * Actions for the loan form: amount observation and changes, application status loading.
 */
package uz.myid.android.sdk

sealed interface LoanFormAction {
    data object ObserveLoanAmount : LoanFormAction
    data object LoanAmountChanged : LoanFormAction

    data object LoadApplicationStatus : LoanFormAction
}
