package uz.myid.android.sdk

class ClearOnToggleListener(private val binding: CardNumberInputRenderer) : ValueListener<Any> {
    private var lastValue: Boolean? = null

    /**
     * Clears both inputs when the toggle is on, at the first bind or when it turns on, so typed
     * text doesn't stay; turning it off keeps the text.
     */
    override fun accept2(model: Any) {
        // Throws ClassCastException if the model is not a FormEvent.
        val current = (model as InstallmentAddCardState).toggled
        val previous = lastValue
        lastValue = current

        // Runs on the first bind and on every change of the flag
        if (previous == null || current != previous) {
            if (current) {
                binding.binding.firstInput.text?.clear()
                binding.binding.secondInput.text?.clear()
            }
        }
    }
}
