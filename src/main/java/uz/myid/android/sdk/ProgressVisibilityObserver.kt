/*
 * Shows the wallets fragment's progress indicator while the paging refresh is loading, and sets it
 * to GONE otherwise.
 */
package uz.myid.android.sdk

import android.view.View

internal class ProgressVisibilityObserver(
    private val owner: WalletsBigFragment
) : (CombinedLoadStates) -> Unit {

    override fun invoke(state: CombinedLoadStates) {
        val loadState = state.refresh == LoadState.Loading
        owner.binding.progressMonitoring.visibility = if (loadState) View.VISIBLE else View.GONE
    }
}
