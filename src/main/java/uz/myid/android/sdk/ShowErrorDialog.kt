/*
 * Function value that turns a throwable into a custom error dialog titled with the error string,
 * using its localized message as the body.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import uz.anormobile.retail.R

class ShowErrorDialog(val fragment: Fragment) : Lambda(1), Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        val msg = throwable?.localizedMessage
        // A null throwable or a blank message shows nothing.
        if (msg.isNullOrBlank()) return

        val context = fragment.requireContext()
        // The dialog is created on every call, but shown only when the shared flag is clear.
        val dialog = AlertDialog.Builder(context, R.style.customDialog)
            .setView(LayoutInflater.from(context).inflate(R.layout.dialog_custom_alert, null))
            .create()
        // Only one error dialog is shown at a time
        if (!DialogState.isShowing) {
            DialogState.isShowing = true
            dialog.show()
        }
        // Dismissing resets the flag so the next error can show again.
        dialog.setOnDismissListener { DialogState.isShowing = false }
        dialog.setAlertTitle(fragment.getString(R.string.error))
        dialog.setBody(throwable?.localizedMessage ?: "")
        dialog.setDialogIcon(R.drawable.cross_attention)
    }
}
