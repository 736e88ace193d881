/*
 * Handles a boolean outcome for the auth code dialog: true runs the success listener and then
 * dismisses the dialog; false shows the generic unknown-error message.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class DialogResultHandler2(
    private val dialog: AuthCodeFragment3,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
            dialog.successOTPListener()
            dialog.dismiss()
        } else {
            dialog.showErrorListener(
                dialog.getString(R.string.unknown_error_message)
            )
        }
    }
}
