/*
 * Writes the formatted account number into the input field only when it differs from the
 * previously bound value and is not null.
 */
package uz.myid.android.sdk

class AccountNumberBinder(private val view: AccountNumberView) : FormEventHandler {

    private var lastModel: String? = null

    override fun bind(model: Any) {
        val currentModel = (model as FormEvent).accountNumber
        // lastModel is updated even when the new value is null, so the sequence "123", null, "123"
        // rewrites the field again on the second "123".
        val isModelChanged = lastModel != currentModel
        lastModel = currentModel

        // текст формы изменился  и не null
        if (isModelChanged && currentModel != null) {
            view.binding.accountInput.apply {
                val text = FormatUtils.formatAccountNumber(currentModel)

                this.text?.clear()
                this.setText(text)
            }
        }
    }
}
