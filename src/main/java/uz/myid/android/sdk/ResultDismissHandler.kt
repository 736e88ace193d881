/*
 * Handles an OTP result: a verified code marks the sheet confirmed and dismisses it, and any other
 * result sets the sheet's isErrorShown flag.
 */
package uz.myid.android.sdk

class ResultDismissHandler(
    private val sheet: OtpDialogFragment
) : (Boolean) -> Unit {
    override fun invoke(isVerified: Boolean) {
        if (isVerified) {
            sheet.isConfirmed = true
            sheet.dismiss()
        } else {
            sheet.isErrorShown.set(true)
        }
    }
}
