/*
 * Shows or hides the progress bar according to the loading flag of each observed TransferState.
 */
package uz.myid.android.sdk

import android.view.View

class ProgressBarObserver(
    val binding: ProgressBarBinding,
) : ModelObserver {

    /**
     * Null until the first update, so the first state always sets the visibility.
     */
    var lastValue: Boolean? = null

    // Touches the progress bar only when the loading flag changes.
    override fun onChanged(model: Any) {
        // Any model other than TransferState throws ClassCastException.
        val isLoading = (model as TransferState).loading
        val current: Boolean = isLoading
        val previous = lastValue
        lastValue = current
        if (previous == null || current != previous) {
            binding.progressBar.setVisibility(
                if (isLoading) {
                    View.VISIBLE
                } else {
                    View.GONE
                },
            )
        }
    }
}
