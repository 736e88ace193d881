/*
 * Sealed action set whose only case asks to open the main transaction.
 */
package uz.myid.android.sdk

sealed interface TransactionAction {
    data object OpenMainTransaction : TransactionAction
}
