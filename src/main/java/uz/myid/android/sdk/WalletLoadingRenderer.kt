package uz.myid.android.sdk

import android.view.View
import uz.myid.android.sdk.ModelObserver as ViewRenderer

/**
 * Shows or hides the wallet loading view whenever the loading flag of the rendered model changes.
 */
class WalletLoadingRenderer(
    private val binding: WalletBinding,
) : ViewRenderer {

    /**
     * Null until the first render, so the first model always sets the visibility even when it is
     * not loading.
     */
    private var lastLoading: Boolean? = null

    override fun render(model: Any) {
        val loading = (model as DepositWithdrawUiState).isLoading
        if (loading == lastLoading) return
        lastLoading = loading
        binding.walletLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
