/*
 * While toggle is true, shows the loading view and hides the add-home label, and the reverse when
 * false; a null toggle throws.
 */
package uz.myid.android.sdk

import androidx.core.view.isVisible

class LoadingVisibilityObserver(val fragment: AddHomeBottomSheet) : (Boolean?) -> Unit {
    override fun invoke(toggle: Boolean?) {
        val loading = fragment.binding.loading
        loading.isVisible = toggle!!
        fragment.binding.tvAddHome.isVisible = !toggle
    }
}
