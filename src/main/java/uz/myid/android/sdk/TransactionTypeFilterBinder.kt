/*
 * Mirrors the state's transaction type option onto the income and expense toggle buttons. The
 * buttons are updated only on the first value or when the option changes, and a null option leaves
 * both unchecked.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption

class TransactionTypeFilterBinder(
    val holder: TransactionTypeFilterBinding,
) : ValueListener<Any> {

    var selectedOption: TransactionTypeOption? = null

    override fun accept(model: Any) {
        // The model is cast unchecked, so a value that is not a MonitoringHistoryState throws
        // ClassCastException.
        val newOption = (model as MonitoringHistoryState).transactionTypeOption

        val previous = selectedOption
        selectedOption = newOption

        if (previous == null || newOption != previous) {
            holder.incomeButton.isChecked = newOption == TransactionTypeOption.Income
            holder.expenseButton.isChecked = newOption == TransactionTypeOption.Expense
        }
    }
}
