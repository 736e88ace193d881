package uz.myid.android.sdk

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

/**
 * A yes/no question: [title] over [subtitle], answered through [listener]. Closing the dialog any
 * other way counts as cancel.
 */
class ConfirmDialog(
    private val title: String,
    private val subtitle: String,
    private val listener: Listener,
) : DialogFragment() {

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(subtitle)
            .setPositiveButton(R.string.confirm_dialog_yes) { _, _ -> listener.onConfirm() }
            .setNegativeButton(R.string.cancel) { _, _ -> listener.onCancel() }
            .create()

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        listener.onCancel()
    }
}
