/*
 * Handles an OTP check result: success closes the dialog, and failure clears loading and flags the
 * code as invalid.
 */
package uz.myid.android.sdk

internal class DismissOnSuccessCallback(
    val dialog: OtpDialogFragment2
) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            dialog.dismissedWithResult = true
            dialog.dismiss()
        } else {
            dialog.isLoading.set(false)
            dialog.isCodeInvalid.set(true)
        }
    }
}
