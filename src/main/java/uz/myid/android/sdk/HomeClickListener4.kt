/*
 * Toggles one of three home visibility flags on click. Action 1 flips hideDeposits, persists it
 * and dispatches "home_deposit_hide". Action 2 flips hideAdvice in memory only. Any other action
 * flips and persists hideSaved.
 */
package uz.myid.android.sdk

import android.view.View

// The action index selects which home widget control was clicked.
internal class HomeClickListener4(
    private val owner: HomeFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                with(owner) {
                    // The negated current value is written before the flag flips, so the
                    // preference and the flag end at the same new value. apply() writes
                    // asynchronously.
                    homeViewModel.preferences
                        .edit()
                        .putBoolean("pref_hide_deposits", !hideDeposits.get())
                        .apply()
                    hideDeposits.set(!hideDeposits.get())
                    dispatchAction("home_deposit_hide")
                }
            }

            2 -> {
                // Not persisted, unlike the other two cases.
                owner.hideAdvice.set(!owner.hideAdvice.get())
            }

            else -> {
                with(owner) {
                    homeViewModel.preferences
                        .edit()
                        .putBoolean("pref_hide_saved", !hideSaved.get())
                        .apply()
                    hideSaved.set(!hideSaved.get())
                }
            }
        }
    }
}
