/*
 * Shows or clears a text input's error caption from each `ButtonModel` update. It remembers the
 * last error so that a repeated non-null error is not applied again.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.input.TextInputState

internal class InputErrorBinder(private val binding: ViewBindingHolder5) : ValueListener<ButtonModel> {
    private var lastError: String? = null

    override fun update(model: ButtonModel) {
        val error = model.errorMessage
        val oldError = lastError
        lastError = error
        // The view is updated when the previous error was null or the error differs. Example: "A"
        // then "A" skips the second update, while null then null updates both times.
        if (oldError == null || error != oldError) {
            val binding = binding.viewBinding
            error?.let {
                binding.input.inputState = TextInputState.ERROR_INPUT
                binding.input.caption = error
            } ?: run {
                // Without an error, the input returns to the regular state and its caption is
                // hidden.
                binding.input.inputState = TextInputState.REGULAR
                binding.input.setCaptionVisibility(false)
            }
        }
    }

}
