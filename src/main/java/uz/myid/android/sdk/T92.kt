/*
 * Four search actions: a chosen chip, a clear-text signal, a changed query string and a chosen
 * transaction.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.recipients.data.model.transaction.Transaction

interface SearchAction {

    class ChipSelected(val chip: BaseChip) : SearchAction

    data object ClearSearchText : SearchAction

    class SearchQueryChanged(val query: String) : SearchAction

    class TransactionSelected(val data: Transaction) : SearchAction
}
