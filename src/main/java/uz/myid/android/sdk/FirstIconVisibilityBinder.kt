/*
 * Pushes the first-icon visibility from each InstallmentAddCardState to the form's input field,
 * but only on the first model or when the value changes.
 */
package uz.myid.android.sdk

class FirstIconVisibilityBinder(
    private val viewHolder: FormBinding
) : FormEventHandler {
    /**
     * Stays null until the first model arrives, which forces the first update.
     */
    private var lastVisible: Boolean? = null

    override fun accept2(model: Any) {
        val visible = (model as InstallmentAddCardState).isFirstIconVisible
        val previous = lastVisible
        lastVisible = visible
        if (previous == null || visible != previous) {
            viewHolder.inputField.setFirstIconVisibility(visible)
        }
    }
}
