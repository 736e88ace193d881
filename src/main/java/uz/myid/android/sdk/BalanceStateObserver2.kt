/*
 * Shows or hides the conversion screen's funds views only when the balance sufficiency flag
 * changes between renders, logging each change.
 */
package uz.myid.android.sdk

import android.view.View

class BalanceStateObserver2(
    val fragment: CrossConversionFragment
) : StateObserver {

    /**
     * Null until the first render, so the first state always counts as a change and sets the
     * views.
     */
    private var lastSufficient: Boolean? = null

    override fun render(model: Any) {
        // Any model other than BalanceState throws ClassCastException.
        val state = model as BalanceState
        val sufficient = state.isSufficientAmount
        val changed = lastSufficient != sufficient
        lastSufficient = sufficient

        if (changed) {
            AppLogger.instance.log("hasBalanceSufficientAmount -> $sufficient")

            with(CrossConversionFragment.Companion) {
                // Insufficient shows the warning and hides rate and amount; sufficient does the
                // reverse.
                fragment.binding.tvInsufficientFunds.visibility =
                    if (!sufficient) View.VISIBLE else View.GONE
                fragment.binding.tvRatePerCurrency.visibility =
                    if (sufficient) View.VISIBLE else View.GONE
                fragment.binding.tvConvertibleAmount.visibility =
                    if (!sufficient) View.GONE else View.VISIBLE
            }
        }
    }

}
