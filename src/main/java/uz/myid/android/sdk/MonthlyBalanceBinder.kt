/*
 * Pushes the balance from each MonthlyBalanceState model into the MonthlyTotal view and skips the
 * call when the balance equals the previous one.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.list.data.model.balance.MonthlyBalance
import uz.gallenex.feature.monitoring.history.list.ui.view.MonthlyTotal

class MonthlyBalanceBinder(
    val monthlyTotal: MonthlyTotal
) : ValueListener<Any> {
    var lastBalance: MonthlyBalance? = null

    override fun accept2(model: Any) {
        with(model as MonthlyBalanceState) {
            val newBalance = monthlyBalance
            val oldBalance = lastBalance
            lastBalance = newBalance
            // On the first model oldBalance is null, so the balance is always set. After that an
            // equal balance, compared with equals, is skipped.
            if (oldBalance == null || newBalance != oldBalance) {
                monthlyTotal.setBalance(newBalance)
            }
        }
    }
}
