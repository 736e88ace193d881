/*
 * Handles a dialog button click by making the view from P6(false) the DeviceAuthDialog's content,
 * then passing s to V6 only when s is not null.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import com.facebook.login.DeviceAuthDialog

class DeviceAuthRetryListener(
    private val dialog: DeviceAuthDialog
): DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val progressDialogView = dialog.P6(false)
        dialog.getDialog()?.setContentView(progressDialogView)

        val viewModel = dialog.s
        if (viewModel != null) {
            dialog.V6(viewModel)
        }
    }
}
