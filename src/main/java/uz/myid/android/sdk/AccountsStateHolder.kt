/*
 * Represents account data either as Empty or as an AccountsState with total balance, card and
 * wallet lists, and a balance state.
 */
package uz.myid.android.sdk

sealed interface AccountsStateHolder {
    class Empty : AccountsStateHolder
    class AccountsState(
        val totalBalance: Double,
        val cards: List<CardListItem>,
        val wallets: List<CardListItem>,
        val balanceState: ViewState5,
    ) : AccountsStateHolder
}
