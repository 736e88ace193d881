/*
 * Maps transaction type options to English labels, falling back to "All" for any other option.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption

fun TransactionTypeOption.label(): String = when (this) {
    TransactionTypeOption.All -> "All"
    TransactionTypeOption.Income -> "Income"
    TransactionTypeOption.Expense -> "Expense"
    else -> "All"
}
