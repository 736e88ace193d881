package uz.myid.android.sdk

import android.view.View

/**
 * Shows or hides the promo code banner when the installment-terms UI state updates.
 * The visibility is cached so the view is only touched when the value changes.
 */
internal class PromoBannerBinder(private val bannerHolder: TableScreenBinding) : StateRenderer {
    private var lastVisible: Boolean? = null

    override fun accept2(model: Any) {

        val show = (model as InstallmentTermsState).promocodeEnabled
        // Cached value is read before being overwritten so the comparison uses the previous state.
        val lastVisible = lastVisible
        this@PromoBannerBinder.lastVisible = show

        // Null means the first render, which always sets visibility.
        if (lastVisible == null || show != lastVisible) {
            bannerHolder.promocodeBanner.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
