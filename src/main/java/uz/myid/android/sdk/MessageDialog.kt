package uz.myid.android.sdk

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog that shows one message with an OK button. The message is kept in the arguments, so it
 * survives re-creation.
 */
class MessageDialog() : DialogFragment() {

    constructor(message: String) : this() {
        arguments = bundleOf(ARG_MESSAGE to message)
    }

    /** What the OK button does besides closing, when the dialog was built with [Builder.actionRepeat]. */
    private var onAction: ((MessageDialog) -> Unit)? = null

    /** The activity that [show] opens the dialog in, when the dialog was built by [Builder]. */
    private var hostActivity: FragmentActivity? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok, onAction?.let { action -> DialogInterface.OnClickListener { _, _ -> action(this) } })
            .create()

    /** Shows the dialog in the activity it was built for. */
    fun show() {
        hostActivity?.let { show(it.supportFragmentManager, TAG) }
    }

    /** Builds the dialog for a screen that has a context only, such as the insurance vehicle check. */
    class Builder(private val context: Context) {
        private var message = ""
        private var action: ((MessageDialog) -> Unit)? = null

        fun setMessage(message: String) = apply { this.message = message }

        /** The OK button's action (repeating the step, or only closing). */
        fun actionRepeat(action: (MessageDialog) -> Unit) = apply { this.action = action }

        fun create(): MessageDialog = MessageDialog(message).also {
            it.onAction = action
            // A screen's context may be a themed wrapper around its activity.
            it.hostActivity = generateSequence(context) { c -> (c as? android.content.ContextWrapper)?.baseContext }
                .firstNotNullOfOrNull { c -> c as? FragmentActivity }
        }
    }

    private companion object {
        const val ARG_MESSAGE = "message"
        const val TAG = "MessageDialog"
    }
}
