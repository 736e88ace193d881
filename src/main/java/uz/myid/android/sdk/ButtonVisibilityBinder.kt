/*
 * Shows or hides btnAddNew from each SelectCardState's isAddCardEnabled, touching the view only on
 * the first state or when the flag changes.
 */
package uz.myid.android.sdk

import android.view.View

class ButtonVisibilityBinder(val binding: ShimmerScreenBinding) : ValueListener<SelectCardState> {
    /**
     * Null until the first state arrives, so the first call always sets visibility.
     */
    var previousVisible: Boolean? = null

    override fun accept2(model: SelectCardState) {
        val currentVisible = model.isAddCardEnabled
        val previous = previousVisible
        previousVisible = currentVisible
        if (previous == null || currentVisible != previous) {
            binding.btnAddNew.apply {
                visibility = if (currentVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
