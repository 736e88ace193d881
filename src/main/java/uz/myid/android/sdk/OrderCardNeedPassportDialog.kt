package uz.myid.android.sdk

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Card ordering without a passport on file: tells the client (the "title" argument) that the card
 * needs the passport first. The "productType" argument names the card asked for.
 */
class OrderCardNeedPassportDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString("title"))
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
