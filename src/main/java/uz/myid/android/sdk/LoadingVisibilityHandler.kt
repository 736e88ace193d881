/*
 * Swaps the loading indicator and tvAddHome, so one of them is visible and the other is GONE.
 */
package uz.myid.android.sdk

import android.view.View

class LoadingVisibilityHandler(private val fragment: AddMobilePaymentFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        fragment.binding.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
        fragment.binding.tvAddHome.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
