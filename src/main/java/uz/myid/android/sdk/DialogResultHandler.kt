package uz.myid.android.sdk

// Hides the progress; dismisses the dialog when confirmed, otherwise shows the error.
internal class DialogResultHandler(private val dialog: OtpDialogFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // The progress is hidden on both outcomes so a failure never leaves the spinner running.
        dialog.isProgressVisible.set(false)
        if (confirmed) {
            // The flag is set before dismiss so dismissal handlers can see the confirmation.
            dialog.isConfirmed = true
            dialog.dismiss()
        } else {
            dialog.isErrorShown.set(true)
        }
    }
}
