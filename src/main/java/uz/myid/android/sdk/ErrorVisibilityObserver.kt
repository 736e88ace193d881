/*
 * Switches between the error view and the content as isError changes, and touches the views only
 * when the value differs from the last one.
 */
package uz.myid.android.sdk

import androidx.core.view.isVisible

class ErrorVisibilityObserver(
    val fragment: MicroloanSmsConfirmationFragment,
    val binding: ErrorViewBinding
) : ValueListener<Any> {

    /**
     * Starts as null, so the first model always applies visibility.
     */
    var lastVisible: Boolean? = null

    override fun accept2(model: Any) {
        val viewModel = model as MicroloanSmsConfirmationState
        val isVisible = viewModel.isError
        if (lastVisible != isVisible) {
            lastVisible = isVisible

            binding.errorViewGroup.isVisible = isVisible
            if (isVisible) {
                // Stops the navigator when the error shows; nothing happens if the navigator is
                // null.
                fragment.navigator?.stop()
            }
            binding.contentContainer.isVisible = !isVisible
        }
    }
}
