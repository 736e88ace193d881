/*
 * Mirrors PreviewState's policyDownload flag onto a ChequeFragment's views. While it is loading,
 * the activate-card button is disabled and the loading overlay is shown. A repeated value is
 * skipped.
 */
package uz.myid.android.sdk

import androidx.core.view.isVisible

class LoadingStateListener(private val owner: ChequeFragment) : ModelObserver {

    /**
     * Null until the first model arrives, so the first call always applies the flag.
     */
    private var previousLoading: Boolean? = null

    override fun onChanged(model: Any) {
        val state = (model as PreviewState).policyDownload
        val loading = state
        val prev = previousLoading
        previousLoading = loading

        // faqat o'zgarganda ishlaydigan joy
        if (prev != null && loading == prev) {
            return
        }

        owner.binding.bottomBar.activateCardButton.isEnabled = !loading

        val overlay = owner.binding.loadingOverlay.root
        overlay.isVisible = loading
    }


}
