/*
 * Shows a one-button AlertDialog, built by newInstance, whose title, message and button text
 * travel in the fragment's arguments. Pressing the button runs onOk and then closes the dialog.
 * Every close, whether by the button or by cancelling when that is allowed, runs onDismiss.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A plain message dialog with one button: onOk runs on the button, onDismiss whenever it closes. */
class DefaultDialogFragment : DialogFragment() {

    /**
     * These callbacks live only in fields, not in the arguments, so a fragment that the framework
     * recreates keeps its texts but runs these empty defaults.
     */
    private var onOk: () -> Unit = {}
    private var onDismiss: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_OK)) { _, _ -> onOk() }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called with no argument, this runs the onDismiss lambda property rather than calling
        // this method again.
        onDismiss()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_OK = "ok_text"

        fun newInstance(
            title: String,
            message: String,
            okText: String,
            isCancelable: Boolean,
            onOk: () -> Unit,
            onDismiss: () -> Unit,
        ) = DefaultDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_OK, okText)
            }
            this.isCancelable = isCancelable
            this.onOk = onOk
            this.onDismiss = onDismiss
        }
    }
}
