/*
 * Shows the host fragment's loading view while loading is true and hides it otherwise.
 */
package uz.myid.android.sdk

import androidx.core.view.isVisible

class LoadingVisibilityListener(val fragment: LoadingHostFragment) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        fragment.binding.loading.isVisible = isLoading
    }
}
