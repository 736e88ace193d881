/*
 * Pushes InstallmentAddCardState text into the form's text view and skips repeats.
 */
package uz.myid.android.sdk

class TextBinder(
    val binding: FormBinding,
) : ValueListener<Any> {
    var oldText: String? = null

    override fun accept2(model: Any) {
        // Any other model type throws ClassCastException here.
        model as InstallmentAddCardState
        val newText = model.text

        val old = oldText
        oldText = newText
        // Null text is remembered but never written to the view.
        if (old == null || newText != old) {
            newText?.let { binding.binding.textView.setText(it) }
        }
    }

}
