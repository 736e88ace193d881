/*
 * Copies the balance from each monitoring-history state into a MonthlyTotal view. It remembers the
 * last balance so that setBalance is skipped when an equal balance arrives again.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.list.data.model.balance.MonthlyBalance
import uz.gallenex.feature.monitoring.history.list.ui.view.MonthlyTotal

class MonthlyTotalBinder(
        val monthlyTotalView: MonthlyTotal,
    ) : ValueListener<Any> {

        var lastBalance: MonthlyBalance? = null

        override fun accept2(model: Any) {
            // A model that is not a MonitoringHistoryState throws ClassCastException here.
            val state = model as MonitoringHistoryState
            val newBalance = state.balance
            val oldBalance = lastBalance
            lastBalance = newBalance

            // While the stored balance is null, every state sets the view again, even when the new
            // balance is null too.
            if (oldBalance == null || newBalance != oldBalance) {
                monthlyTotalView.setBalance(newBalance)
            }
        }
    }
