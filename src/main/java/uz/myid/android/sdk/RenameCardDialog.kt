package uz.myid.android.sdk

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

/**
 * Asks for a new name of a card or a wallet, with the current name filled in, and hands the name
 * to [listener] when it is saved.
 */
class RenameCardDialog(
    private val type: RenameDialogType,
    private val currentName: String,
    private val listener: RenameDialogListener,
) : DialogFragment() {

    enum class RenameDialogType {
        RENAME_CARD,
        RENAM_WALLET,
    }

    /**
     * The screens implement the callback under the names of their own versions; each overrides
     * one of them, and the entered name reaches it through the others.
     */
    interface RenameDialogListener {
        fun onNameEntered(newName: String) = onNameChanged(newName)

        fun onNameChanged(newName: String) = onWalletRenamed(newName)

        fun onWalletRenamed(newName: String) = renameCard(newName)

        fun renameCard(newName: String) {}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            setText(currentName)
            setSelection(text.length)
        }
        val title = if (type == RenameDialogType.RENAM_WALLET) R.string.card_settings_rename_wallet else R.string.card_settings_rename
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onNameEntered(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}

typealias RenameDialogListener = RenameCardDialog.RenameDialogListener

typealias RenameDialogType = RenameCardDialog.RenameDialogType
