package uz.myid.android.sdk

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * A dialog that shows one message with an OK button. The message is kept in the arguments, so it
 * survives re-creation.
 */
class MessageDialog() : DialogFragment() {

    constructor(message: String) : this() {
        arguments = bundleOf(ARG_MESSAGE to message)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    private companion object {
        const val ARG_MESSAGE = "message"
    }
}
