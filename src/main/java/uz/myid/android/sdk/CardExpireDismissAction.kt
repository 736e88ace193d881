/*
 * Dismisses the given card expire dialog first, then notifies the settings from its depsFactory.
 */
package uz.myid.android.sdk

class CardExpireDismissAction(private val dialog: MicroloanCardExpireFragment) : () -> Unit {
    override fun invoke() {
        with(dialog) {
            dismiss()
            depsFactory.value.settings.onDialogDismissed()
        }
    }
}
