package uz.myid.android.sdk

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A yes/no question with an icon: [title] over [message]; the [yesText] button runs [onYes], the
 * [noText] button and any other close only dismiss it.
 */
class YesNoDialog(
    private val title: String,
    private val message: String,
    private val onYes: () -> Unit,
    private val yesText: Int,
    private val noText: Int,
    private val icon: Int,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setIcon(icon)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(yesText) { _, _ -> onYes() }
            .setNegativeButton(noText, null)
            .create()
}
