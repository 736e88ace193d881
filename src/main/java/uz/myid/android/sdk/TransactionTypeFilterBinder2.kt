/*
 * Mirrors the filter state's transaction type onto the All, Expense and Income check views.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption

class TransactionTypeFilterBinder2(
    private val viewHolder: TransactionFiltersViewBinder
) : ValueListener<MonitoringHistoryFilterState> {

    /**
     * Last option seen, null before the first accept.
     */
    private var selectedOption: TransactionTypeOption? = null

    override fun accept(model: MonitoringHistoryFilterState) {
        val newOption = model.transactionTypeOption
        val oldOption = selectedOption
        selectedOption = newOption

        // Runs on the first call or on a change; Expense followed by Expense again leaves the
        // views untouched.
        if (oldOption == null || newOption != oldOption) {
            with(viewHolder) {
                all.isChecked = newOption is TransactionTypeOption.All
                expense.isChecked = newOption is TransactionTypeOption.Expense
                income.isChecked = newOption is TransactionTypeOption.Income
            }
        }
    }
}
