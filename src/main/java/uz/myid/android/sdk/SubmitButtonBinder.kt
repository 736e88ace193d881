/*
 * Toggles the submit button's loading state from the confirm model's isPayLoading flag, and
 * touches the view only when the flag changes.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

/**
 * Button state binder for submit button
 */
internal class SubmitButtonBinder(
    private val binding: PaymentConfirmViews
) : ModelBinder {
    private var lastEnabled: Boolean? = null

    override fun bind(model: Any) {
        val enabled = (model as PaymentConfirmModel).isPayLoading
        val last = lastEnabled
        lastEnabled = enabled
        // The first bind always applies, because lastEnabled starts as null. The sequence false,
        // false, true updates the button twice.
        if (last != null && enabled == last) return

        if (enabled) {
            binding.binding.submit.setLoading(true)
        } else {
            binding.binding.submit.setLoading(false)
        }
    }
}
