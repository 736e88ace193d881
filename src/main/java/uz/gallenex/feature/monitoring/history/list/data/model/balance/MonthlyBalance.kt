/*
 * Holds one currency and an amount, which MonthlyTotal.setBalance passes to its balance view.
 */
package uz.gallenex.feature.monitoring.history.list.data.model.balance

data class MonthlyBalance(val currency: String, val moneyAmount: Number)
