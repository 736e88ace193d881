/*
 * Sets the fragment's loader visibility from BalanceState.isLoading, binding the fragment's view
 * again on each change.
 */
package uz.myid.android.sdk

import androidx.core.view.isVisible

/**
 * Shows or hides the loader whenever the loading flag changes.
 */
class LoaderVisibilityBinder(
    private val owner: CrossConversionFragment
) : StateObserver4<BalanceState> {

    /**
     * Null until the first state arrives, so the first state always binds; after that, only a flip
     * of isLoading binds.
     */
    private var lastLoading: Boolean? = null

    override fun onChanged(state: BalanceState) {
        val isLoading = state.isLoading
        val previous = lastLoading
        lastLoading = isLoading
        if (previous != null && isLoading == previous) return

        bindLoading(isLoading)
    }

    private fun bindLoading(isLoading: Boolean) {
        FragmentCrossConversionBinding.bind(owner.requireView()).loader.isVisible = isLoading
    }
}
