/*
 * Holds loaded debt data: a request status, plus debt and paid transaction lists that default to
 * empty.
 */
package uz.myid.android.sdk

internal sealed interface DebtListState {

    class Loaded(
        val requestStatus: LoadState<List<InstallmentPaymentGraphDetail>>,
        val debtList: List<TransactionItem> = emptyList(),
        val paidList: List<TransactionItem> = emptyList(),
    ) : DebtListState

}
