/*
 * Click handler for a View that passes the bound AppDialog to the optional callback, or dismisses
 * the dialog itself when no callback is set.
 */
package uz.myid.android.sdk

import android.view.View

class DialogDismissAction(
    val callback: ((AppDialog) -> Unit)?,
    val dialog: AppDialog
) : (View) -> Unit {

    override fun invoke(v: View) {
        val dialog = dialog
        val callback = callback

        if (callback == null) {
            dialog.dismiss()
        } else {
            callback.invoke(dialog)
        }
    }
}
