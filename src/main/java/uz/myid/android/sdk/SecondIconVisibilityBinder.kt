/*
 * Binds second-icon visibility from form state, pushing it to the view only when it changes.
 */
package uz.myid.android.sdk

class SecondIconVisibilityBinder(private val binding: FormBinding): ValueListener<Any> {

    /**
     * Null until the first state arrives, so the first call always updates the view.
     */
    private var lastSecondIconVisible: Boolean? = null

    override fun accept2(model: Any) {
        val buttonModel = model as InstallmentAddCardState
        val isVisible = buttonModel.secondIconVisible
        val oldVisible = lastSecondIconVisible
        lastSecondIconVisible = isVisible

        if (oldVisible == null || isVisible != oldVisible) {
            binding.secondIconView.setSecondIconVisibility(isVisible)
        }
    }

}
