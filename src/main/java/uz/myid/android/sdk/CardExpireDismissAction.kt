package uz.myid.android.sdk

class CardExpireDismissAction(private val dialog: MicroloanCardExpireFragment) : () -> Unit {
    override fun invoke() {
        with(dialog) {
            // Dismisses first, then reports the dismissal to the settings.
            dialog.dismiss()
            depsFactory.value.getSettings().onDialogDismissed()
        }
    }
}
