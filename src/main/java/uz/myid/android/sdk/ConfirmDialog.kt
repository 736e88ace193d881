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
    val listener: Listener,
) : DialogFragment() {

    /**
     * The dialog with its own button texts ([info] is not shown); closing it with [cancelText] or
     * any other way runs [onCancel], confirming only closes it.
     */
    constructor(title: String, subtitle: String, confirmText: String, info: String, cancelText: String) :
        this(title, subtitle, CancelCallback()) {
        (listener as CancelCallback).dialog = this
        this.confirmText = confirmText
        this.cancelText = cancelText
    }

    private var confirmText: String? = null
    private var cancelText: String? = null

    /** Run when the dialog made with its own texts is cancelled. */
    var onCancel: (() -> Unit)? = null

    private class CancelCallback : Listener {
        var dialog: ConfirmDialog? = null

        override fun onConfirm() {}

        override fun onCancel() {
            dialog?.onCancel?.invoke()
        }
    }

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(subtitle)
            .setPositiveButton(confirmText ?: getString(R.string.confirm_dialog_yes)) { _, _ -> listener.onConfirm() }
            .setNegativeButton(cancelText ?: getString(R.string.cancel)) { _, _ -> listener.onCancel() }
            .create()

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        listener.onCancel()
    }

    companion object {
        /**
         * Asks whether to open a transaction's fiscal receipt at [url] (the card-history cheque's
         * QR entry); yes opens it in the browser.
         */
        fun newInstance(url: String, transaction: uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction): ConfirmDialog {
            lateinit var dialog: ConfirmDialog
            dialog = ConfirmDialog(transaction.outletName ?: transaction.paymentType ?: "", url, object : Listener {
                override fun onConfirm() {
                    dialog.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
                }

                override fun onCancel() {}
            })
            return dialog
        }
    }
}
