/*
 * Shows the waiting layout while the model's waiting flag is true and hides it with GONE
 * otherwise.
 */
package uz.myid.android.sdk

import android.view.View

class WaitingStateObserver(
    private val binding: DepositDetailsBinding,
) : ModelBinder {
    /**
     * Null before the first bind, so the first model always sets visibility.
     */
    private var lastVisible: Boolean? = null

    override fun bind(model: Any) {
        val shouldBeVisible = (model as WaitingState).waiting
        val previousState = lastVisible
        lastVisible = shouldBeVisible
        // Only touch the view when the value actually changed
        if (previousState == null || shouldBeVisible != previousState) {
            binding.waitingLayout.setVisibility(if (shouldBeVisible) View.VISIBLE else View.GONE)
        }
    }
}
