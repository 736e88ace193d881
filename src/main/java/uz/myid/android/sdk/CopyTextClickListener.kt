/*
 * Click handler that copies the text in the binding's value view to the clipboard as plain text,
 * then confirms with a short snackbar on the fragment's root view.
 */
package uz.myid.android.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import uz.anormobile.retail.R

class CopyTextClickListener(
    private val fragment: ChequeMonitoringFragment,
    private val binding: DetailsBinding,
) : (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("label", binding.textViewValue.text.toString())
        )
        // The snackbar shows only after setPrimaryClip returns; requireActivity throws if the
        // fragment is no longer attached.
        Snackbar.make(
            fragment.binding.root,
            fragment.requireActivity().getString(R.string.successfully_copied),
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
