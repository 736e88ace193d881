package uz.myid.android.sdk

import androidx.core.view.isVisible

/**
 * While a home is being added, the add button shows its loader in place of its text, as the my-home
 * list's LoadingVisibilityObserver does.
 */
class LoadingChangeHandler(private val sheet: AddHomeBottomSheet) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        sheet.binding.loading.isVisible = isLoading
        sheet.binding.tvAddHome.isVisible = !isLoading
    }
}
