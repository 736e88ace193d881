/*
 * Casts each incoming model to ContinueButtonModel and mirrors its continuationState onto the
 * continue button and the status stream. Repeated values are skipped.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.button.ButtonState

class ButtonStateBinder5(private val binding: ButtonStateController2) : ValueListener<Any> {
    /**
     * Null until the first model arrives, so the first call always applies the state.
     */
    private var lastEnabled: Boolean? = null

    override fun accept2(model: Any) {
        val model = model as ContinueButtonModel
        val enabled = model.continuationState
        val previousEnabled = lastEnabled
        lastEnabled = enabled
        // Applies only on the first call or a change. For example, true, true, false applies
        // twice. Each application reports the status before changing the button.
        if (previousEnabled == null || enabled != previousEnabled) {
            val views = binding.views
            val statuses = binding.statuses
            when (enabled) {
                true -> {
                    statuses.accept(ButtonStateController2.Status.ENABLED)
                    views.continueButton.setState(ButtonState.Enabled)
                }
                false -> {
                    statuses.accept(ButtonStateController2.Status.DISABLED)
                    views.continueButton.setState(ButtonState.Disabled(false))
                }
            }
        }
    }
}
